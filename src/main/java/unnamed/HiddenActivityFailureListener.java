/*
 * One OnFailureListener class serving several HiddenActivity failure paths: the variant fixed at
 * construction picks which static HiddenActivity handler receives the activity and the exception.
 */
package unnamed;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.tasks.OnFailureListener;

public final class HiddenActivityFailureListener implements OnFailureListener {

   public final int variant;
   public final HiddenActivity hiddenActivity;


   public HiddenActivityFailureListener(HiddenActivity activity, int variant) {
      this.variant = variant;
      this.hiddenActivity = activity;
   }

   @Override
   public final void onFailure(Exception e) {
      // Variants 0, 1 and 2 each have their own handler, and every other value, negative ones
      // included, falls to the default handler.
      switch(this.variant) {
      case 0:
         HiddenActivity.$r8$lambda$piSmIePRzcbBAl0LmfpYTsqgRKc(this.hiddenActivity, e);
         return;
      case 1:
         HiddenActivity.$r8$lambda$qMAU_l0G9_KRn_fItO3T9FPPDo4(this.hiddenActivity, e);
         return;
      case 2:
         HiddenActivity.$r8$lambda$VEpGZ_lRc13jsiB_O5ww6UDWZp4(this.hiddenActivity, e);
         return;
      default:
         HiddenActivity.$r8$lambda$6h_9SR8cK3MImADhkyfzalXd_1Y(this.hiddenActivity, e);
         return;
      }
   }
}
