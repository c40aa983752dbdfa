/*
 * Returns one value from Play services measurement classes chosen by the integer selector, as this
 * class's zza for the Observer interface, boxed as Any.
 */
package app.database.provider

import android.content.Context
import app.ally.AllyMapper
import com.google.android.gms.internal.measurement.zznv
import com.google.android.gms.internal.measurement.zzog
import com.google.android.gms.internal.measurement.zzom
import com.google.android.gms.internal.measurement.zzpe
import com.cysarex.assistant.db.user_db.UserDatabase

class UserDatabaseProvider(val selector: Int) : Observer {

    // Returns the measurement flag value picked by the selector.
    override fun zza(): Any = when (selector) {
        // Selectors 0 to 10 each pick their own call, and anything else, negatives included, takes
        // the final branch; branches 1, 4, 5 and 9 convert their result with toInt.
        0 -> zznv.zzay()
        1 -> zznv.zzm().toInt()
        2 -> zzpe.zzd()
        3 -> zzpe.zza()
        4 -> zznv.zzj().toInt()
        5 -> zznv.zzq().toInt()
        6 -> zzog.zza()
        7 -> zznv.zzbi()
        8 -> zznv.zzal()
        9 -> zznv.zzak().toInt()
        10 -> zznv.zzbs()
        else -> zzom.zzd()
    }
}
