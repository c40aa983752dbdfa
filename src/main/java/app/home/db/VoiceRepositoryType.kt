/*
 * Wraps the home-button DAO: a cold flow of the stored buttons for collectors, and suspend calls
 * that write single buttons back as rows built by HomeButtonMapper.toStored.
 */
package app.home.db

import android.content.Context
import app.rtc.FlowCollectorAdapter
import app.ui.HomeButtonMapper
import com.cysarex.assistant.db.home_db.HomeButtonDatabase
import com.cysarex.assistant.db.home_db.HomeButtonModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The home buttons, stored in home_btn_db. */
class VoiceRepositoryType(context: Context) {
    val dao = HomeButtonDatabase.factory.getValue(context)!!.homeButtonDao()

    /** The stored buttons; on first open the defaults are stored and emitted. */
    val homeButtons: Flow<List<HomeButtonModel>> = flow {
        // Each collection of homeButtons starts a new collection of the DAO's flow, and the
        // adapter is handed both this flow's collector and the repository.
        dao.getAllFlow().collect(FlowCollectorAdapter(11, this, this@VoiceRepositoryType))
    }

    suspend fun saveHomeButton(button: HomeButtonModel) = dao.insert(HomeButtonMapper.toStored(button))

    suspend fun removeHomeButton(button: HomeButtonModel) = dao.delete(HomeButtonMapper.toStored(button))

    suspend fun toggleHomeButtonVisibility(button: HomeButtonModel) = dao.insert(HomeButtonMapper.toStored(button))
}
