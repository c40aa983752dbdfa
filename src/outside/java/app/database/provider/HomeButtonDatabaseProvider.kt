/*
 * Returns one value from Play services measurement classes chosen by the integer selector, as this
 * class's zza for the Observer interface, boxed as Any.
 */
package app.database.provider

import android.content.Context
import com.google.android.gms.internal.measurement.zznv
import com.google.android.gms.internal.measurement.zzog
import com.cysarex.assistant.db.home_db.HomeButtonDatabase

class HomeButtonDatabaseProvider(val selector: Int) : Observer {

    // Returns the measurement flag value picked by the selector.
    override fun zza(): Any = when (selector) {
        // Selectors 0 to 10 each pick their own call, and anything else, negatives included, takes
        // the last branch; branches 4, 8, 9, 10 and the default convert their result with toInt.
        0 -> zznv.zzg()
        1 -> zznv.zzx()
        2 -> zznv.zzbf()
        3 -> zzog.zzb()
        4 -> zznv.zzc().toInt()
        5 -> zznv.zzbe()
        6 -> zznv.zzbl()
        7 -> zznv.zzbq()
        8 -> zznv.zzas().toInt()
        9 -> zznv.zzp().toInt()
        10 -> zznv.zzu().toInt()
        else -> zznv.zzba().toInt()
    }
}
