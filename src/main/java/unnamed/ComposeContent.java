/*
 * Composes a loading placeholder for a coin list. It builds an outer column whose layout node is
 * created on first composition and reused afterwards, then an optional inner column of six section
 * placeholders and an 8 dp spacer. Below that come a list header fed remembered callbacks and a
 * loading state, and finally twenty coin item placeholders. The single showSections flag drives
 * both the inner column and the matching header argument. Every start call on the composer is
 * paired with its end call in reverse order, and the closing restart group lets the function be
 * rerun with the same arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.zalveria.android.model.Loading;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ComposeContent {
    /**
     * The int carries the caller's Compose change flags: bits 1 to 3 describe showSections and bit
     * 0 forces execution.
     */
    public static final void CoinEmptyProgress(boolean showSections, Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1735881159);
        int dirty;
        // When the caller left showSections' flags unset, the value is compared with the one
        // stored last time: 4 means changed, 2 means unchanged; with i = 0 and an unchanged flag,
        // dirty becomes 2.
        if ((i & 6) == 0) {
            dirty = i | (startRestartGroup.changed(showSections) ? 4 : 2);
        } else {
            dirty = i;
        }
        // The body runs unless the flags say nothing changed: with dirty = 2, (dirty & 3) equals
        // 2, so it can be skipped unless bit 0 forces execution.
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1735881159, dirty, -1, "com.zalveria.android.feature.discover.coin.list.presentation.compose.CoinEmptyProgress (CoinEmptyProgress.kt:14)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical vertical = arrangement.getTop();
            Alignment.Companion companion2 = Alignment.Companion;
            // Outer column holding the whole placeholder screen
            MeasurePolicy attachNode = ColumnKt.columnMeasurePolicy(vertical, companion2.getStart(), startRestartGroup, 0);
            long keyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0);
            // Folds the 64-bit composite key hash into an int by XOR-ing its high and low halves,
            // the form the node's key-hash setter takes.
            int hashCompose = (int) (keyHashCode ^ keyHashCode >>> 32);
            CompositionLocalMap current2 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedNode = ComposedModifierKt.materializeModifier(startRestartGroup, modifier);
            ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion3.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // On first composition the composer is inserting, so a new layout node is constructed;
            // on later passes the existing node is reused in place.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(startRestartGroup);
            // Configures the node with its measure policy and composition locals first, then with
            // the materialized modifier together with the composite key hash.
            LayoutNodeOutline.setMeasurePolicyAndLocalMap(companion3, nodeComposer, attachNode, nodeComposer, current2);
            Updater.set_impl_2(nodeComposer, materializedNode,
                    CompositeKeyOutline.setCompositeKeyHash(companion3, nodeComposer, hashCompose, nodeComposer));
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // Distinct replace-group keys in the two branches make toggling showSections swap the
            // inner column in or out instead of diffing it against the empty branch.
            if (showSections) {
                startRestartGroup.startReplaceGroup(-1058824623);
                // Inner column with the section placeholders
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion2.getStart(), startRestartGroup, 0);
                long innerKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0);
                int innerHash = (int) (innerKeyHashCode ^ innerKeyHashCode >>> 32);
                CompositionLocalMap currentCompositionLocalMap2 = startRestartGroup.getCurrentCompositionLocalMap();
                Modifier modifier2 = ComposedModifierKt.materializeModifier(startRestartGroup, modifier);
                Function0<ComposeUiNode> constructor2 = companion3.getConstructor();
                if (startRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(constructor2);
                } else {
                    startRestartGroup.useNode();
                }
                Composer innerComposer = Updater.constructor_impl(startRestartGroup);
                LayoutNodeOutline.setMeasurePolicyAndLocalMap(companion3, innerComposer, measurePolicy, innerComposer, currentCompositionLocalMap2);
                Updater.set_impl_2(innerComposer, modifier2,
                        CompositeKeyOutline.setCompositeKeyHash(companion3, innerComposer, innerHash, innerComposer));
                startRestartGroup.startReplaceGroup(-894004248);
                // Counts from 1 to 6, so six section placeholders are emitted inside the inner
                // column.
                for (int i5 = 1; i5 < 7; i5++) {
                    SectionPlaceholderKt.SectionPlaceholder(startRestartGroup, 0);
                }
                startRestartGroup.endReplaceGroup();
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl((float) 8)), startRestartGroup, 6);
                // Closes the inner column's node before its replace group, mirroring the order in
                // which they were opened.
                startRestartGroup.endNode();
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-1058626657);
                startRestartGroup.endReplaceGroup();
            }
            // Remembered no-op callbacks for the header
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rememberedValue == composerCompanion.getEmpty()) {
                rememberedValue = new ValueProvider4(24);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == composerCompanion.getEmpty()) {
                rememberedValue2 = new ValueProvider4(25);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (rememberedValue3 == composerCompanion.getEmpty()) {
                rememberedValue3 = new ValueProvider4(26);
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            Function0 function03 = (Function0) rememberedValue3;
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (rememberedValue4 == composerCompanion.getEmpty()) {
                rememberedValue4 = new ValueProvider4(27);
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            Function0 function04 = (Function0) rememberedValue4;
            Object rememberedValue5 = startRestartGroup.rememberedValue();
            if (rememberedValue5 == composerCompanion.getEmpty()) {
                rememberedValue5 = new ValueProvider4(28);
                startRestartGroup.updateRememberedValue(rememberedValue5);
            }
            Function0 function05 = (Function0) rememberedValue5;
            Object rememberedValue6 = startRestartGroup.rememberedValue();
            if (rememberedValue6 == composerCompanion.getEmpty()) {
                rememberedValue6 = new DefinitionDispatcher2(15);
                startRestartGroup.updateRememberedValue(rememberedValue6);
            }
            Function2 function2 = (Function2) rememberedValue6;
            CoinSortOption unspecifiedOption = CoinSortOption.UNSPECIFIED;
            String string = StringResources_androidKt.stringResource(ChangeFilter.changeFilterOption.displayStringRes, startRestartGroup, 6);
            // The showSections change bits are shifted by 27, from bits 1 to 3 into bits 28 to 30,
            // the slot of the header's tenth argument, which is showSections; the rest of that
            // flags word is a fixed constant for the other arguments.
            CoinListHeader.Header(function0, function02, function03, function04, function05, function2, unspecifiedOption, string, false, showSections, false, new Loading<>(null), startRestartGroup, dirty << 27 & 0x70000000 | 0x61b6db6, 6, 0);
            startRestartGroup.startReplaceGroup(-2112343225);
            // Twenty coin item placeholders fill the list area below the header.
            for (int i8 = 0; i8 < 20; i8++) {
                CoinItemPlaceholderKt.CoinItemPlaceholder(startRestartGroup, 0);
            }
            startRestartGroup.endReplaceGroup();
            // Closes the outer column node opened before the sections.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and execution is not forced, so the composer skips over the
            // previously recorded content.
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // A non-null scope means this composition can be invalidated; it gets a restart block
        // built from the same showSections and flags.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableFunction(showSections, i, 0));
        }
    }
}
