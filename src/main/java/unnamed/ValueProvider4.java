/*
 * Returns a value on each invoke, with the index fixed at construction choosing the branch.
 * Indexes 10 to 13 pass a Kotlin class down a chain reached from getWcKoinApp(), 1 to 3 create
 * entity placeholder fragments, 14 and 18 emit a message, and 24 to 28 return Unit. Most other
 * indexes forward to a static helper.
 */
package unnamed;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.result.ActivityResultRegistry;
import androidx.collection.ArrayMap;
import androidx.compose.foundation.text.AutofillHighlightKt;
import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.AppBarDslKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.BottomAppBarDefaults;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialog_androidKt;
import androidx.paging.AsyncPagingDataDiffer;

import com.valtatix.android.internal.common.KoinApplicationKt;
import com.valtatix.android.internal.common.model.ProjectId;
import com.zalveria.android.feature.account.details.presentation.EntityPlaceholderFragment;
import com.zalveria.android.feature.chart.presentation.view.ChartView;

import dev.skomlach.biometric.compat.utils.hardware.BiometricPromptHardware;

import java.io.PrintStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueProvider4 implements Function0 {
   public final int index;

   public ValueProvider4(int i) {
      this.index = i;
   }

   @Override
   public final Object invoke() {
      // Cases appear out of numeric order, but every index from 0 to 28 has its own branch, so
      // only values outside that range reach default.
      switch (this.index) {

         // Passes the Kotlin class of WatchlistRepository and two nulls down the chain from
         // getWcKoinApp() and returns what it yields. Indexes 11 to 13 follow the same pattern
         // with other classes.
         case 10: {
            return KoinApplicationKt.getWcKoinApp().a.c.d.c(ReflectionHolder.factory.getOrCreateKotlinClass(WatchlistRepository.class), null, null);
         }

         case 11: {
            return KoinApplicationKt.getWcKoinApp().a.c.d.c(ReflectionHolder.factory.getOrCreateKotlinClass(SessionInteractor.class), null, null);
         }

         case 12: {
            return KoinApplicationKt.getWcKoinApp().a.c.d.c(ReflectionHolder.factory.getOrCreateKotlinClass(PreferencesClearer.class), null, null);
         }

         case 13: {

            return KoinApplicationKt.getWcKoinApp().a.c.d.c(ReflectionHolder.factory.getOrCreateKotlinClass(ProjectId.class), null, null);
         }

         case 14: {
            // Writes to standard output, not to the logger that index 18 uses.
            PrintStream msgString = System.out;

            msgString.println((Object) "Disconnected successfully");
            return Unit.INSTANCE;
         }

         case 15: {
            return ApproveSessionDefaults.noOp();
         }

         case 16: {
            return AsyncPagingDataDiffer.a();
         }

         case 17: {
            return AutofillHighlightKt.a();
         }

         case 18: {
            // Logs at error level through the shared Logger5 logger, then returns Unit like the
            // other side-effect branches.
            Logger logger = Logger5.logger;

            logger.error("Unexpected completion of balance subscription");

            return Unit.INSTANCE;
         }

         case 19: {
            return BasicEdgeToEdgeDialog_androidKt.a();
         }

         case 20: {
            return BasicText_androidKt.b();
         }

         case 21: {
            return BiometricPromptHardware.a();
         }

         case 22: {
            return BottomAppBarDefaults.a();
         }

         case 23: {
            // reading the field runs ChartView's static initializer
            int marker = ChartView.staticMarker;
            // Each call returns a new, empty ArrayMap, so callers never share one map.
            return new ArrayMap();
         }

         case 24:
            return Unit.INSTANCE;


         case 25: {
            return Unit.INSTANCE;
         }

         case 0: {
            Object center = AccessibilityServiceStateProvider_androidKt.d();
            return center;
         }

         case 1: {
            // Calling getClass on the factory field throws NullPointerException if it is null,
            // before any fragment is created. Indexes 2 and 3 repeat this with the TRADES and
            // POSITIONS kinds.
            EntityPlaceholderFragment.factory.getClass();
            return PlaceholderFragmentFactory.createEntityFragment(PlaceholderKind.ORDERS);


         }

         case 2: {
            EntityPlaceholderFragment.factory.getClass();

            return PlaceholderFragmentFactory.createEntityFragment(PlaceholderKind.TRADES);


         }

         case 3: {
            EntityPlaceholderFragment.factory.getClass();
            return PlaceholderFragmentFactory.createEntityFragment(PlaceholderKind.POSITIONS);


         }

         case 4: {
            return ActivityResultRegistry.a();
         }

         case 5: {
            return ActivityResultRegistryKt.c();
         }

         case 6: {
            return AlertDialogKt.b();
         }

         case 7: {
            return AppBarDslKt.a();
         }

         case 8: {
            return AppBarKt.t();
         }

         case 9: {
            return AppBarKt.n();


         }

         case 26:

            return Unit.INSTANCE;

         case 27:
            return Unit.INSTANCE;

         case 28:
            return Unit.INSTANCE;

         // Reached only for an index below 0 or above 28, such as -1 or 29.
         default:
            return ColorSchemeKt.b();
      }
   }
}
