package app.home.db

import androidx.compose.ui.graphics.Color
import com.cysarex.assistant.db.home_db.HomeButtonModel
import theme.AppColors

/** Buttons shown on the home screen by default. */
object HomeButtonDefaults {
   @JvmField
   val defaultButtons: List<HomeButtonModel>

   init {
      val containerColor = AppColors.containerColor
      // Voice chat is at index 0 with the app's container colour and text chat is at index 1; both
      // are visible, use white content and have agent default.
      defaultButtons = listOf(HomeButtonModel("voice_chat", "talk to ally", 0, true, containerColor, Color.White, HomeButtonOperation.VOICE_CHAT, "default"), HomeButtonModel("text_chat", "chat with ally", 1, true, Color(4286411255L), Color.White, HomeButtonOperation.TEXT_CHAT, "default"))
   }
}
