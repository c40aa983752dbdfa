package app.home.db;

import T8.s_2;

import U0.K;
import U0.t_2;

import com.cysarex.assistant.db.home_db.HomeButtonModel;

import java.util.List;

import theme.AppColors;

/** Buttons shown on the home screen by default. */
public abstract class HomeButtonDefaults {
   public static final List defaultButtons;

   static {
      // The first button uses the shared container color; the second uses its own literal color.
      long containerColor = AppColors.containerColor;
      int stableFlag = t_2.i;
      // Indices 0 and 1 fix the display order; the ids voice_chat and text_chat serve as primary
      // keys, so they must stay distinct.
      defaultButtons = s_2.W(new HomeButtonModel[]{new HomeButtonModel("voice_chat", "talk to ally", 0, true, containerColor, t_2.d, HomeButtonOperation.VOICE_CHAT, "default", null), new HomeButtonModel("text_chat", "chat with ally", 1, true, K.d(4286411255L), t_2.d, HomeButtonOperation.TEXT_CHAT, "default", null)});
   }
}
