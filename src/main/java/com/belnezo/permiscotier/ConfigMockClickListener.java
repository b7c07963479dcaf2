/*
 * Applies one of three mock-exam presets on click. The index given to the constructor picks which
 * flags and which category are written through the target activity. The questionnaire then opens
 * and the target finishes.
 */
package com.belnezo.permiscotier;

import android.view.View;

import java.util.Iterator;

public final class ConfigMockClickListener implements View.OnClickListener {
   public ConfigMockClickListener(int index, Object target) {
      this.index = index;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Each branch saves all its settings before openQuestionnaire, so the new screen starts with
      // them. finish then removes the config screen, so going back does not return to it.
      switch(this.index) {
      case 0:
         ConfigMockActivity activity = (ConfigMockActivity)this.target;
         ConfigMockActivity.saveBooleanFor(activity, "filtre_on", false);
         ((ConfigMockActivity)this.target).saveBoolean("checkUserAnswer", false);
         ((ConfigMockActivity)this.target).saveInt("category", 0);
         ((ConfigMockActivity)this.target).openQuestionnaire();
         ((ConfigMockActivity)this.target).finish();
         break;
      case 1:
         // Switches on every theme the store lists. The VHF theme is written false after this
         // loop, so it stays off even if the store includes it.
         Iterator themes = ((ConfigMockActivity)this.target).getStore().getThemes().iterator();

         while(themes.hasNext()) {
            String theme = (String)themes.next();
            ((ConfigMockActivity)this.target).saveBoolean(theme, true);
         }

         ((ConfigMockActivity)this.target).saveBoolean("CRR Radio VHF ASN", false);
         ((ConfigMockActivity)this.target).saveBoolean("filtre_on", true);
         ((ConfigMockActivity)this.target).saveBoolean("checkUserAnswer", false);
         ((ConfigMockActivity)this.target).saveInt("category", 1);
         ((ConfigMockActivity)this.target).openQuestionnaire();
         ((ConfigMockActivity)this.target).finish();
         break;
      case 2:
         ConfigMockActivity vhfActivity = (ConfigMockActivity)this.target;
         ConfigMockActivity.saveBooleanFor(vhfActivity, "filtre_on", false);
         ((ConfigMockActivity)this.target).saveBoolean("checkUserAnswer", false);
         ((ConfigMockActivity)this.target).saveInt("category", 1);
         ((ConfigMockActivity)this.target).openQuestionnaire();
         ((ConfigMockActivity)this.target).finish();
         break;
      default:
         // Any index other than 0, 1 or 2 makes the click throw a NullPointerException.
         throw null;
      }

   }

   public final Object target;
   public final int index;

}
