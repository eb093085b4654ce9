/*
 * Composable building blocks of the paywall experiment page: the monthly requirements card, the
 * fair-and-transparent section, and the step, requirement and question cards. Each one takes its
 * texts and icon ids as arguments or reads them from string resources, and only lays them out.
 * Nothing here holds state, so which question is open is decided by whoever passes expanded. The
 * monthly content composes its parts through PaywallExpComponents, which hands the period to
 * CurrentPeriodPill.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalveria.android.R

/** The monthly requirements card's parts (LambdaDispatcher10 case 6 names them). */
object PaywallExpComponents {

    /**
     * The same colour as secondaryTextColor, kept under this name for the subtitle.
     */
    val subtitleColor = secondaryTextColor

    /** The current period, first to last day. */
    @Composable
    fun RequirementsSummary(startLabel: String, endLabel: String) = CurrentPeriodPill(startLabel, endLabel)

    /**
     * The icon is aligned with the top of the text column. A null threshold leaves out only its
     * line, so the title then runs straight into the 4 dp gap before the description.
     */
    @Composable
    fun RequirementItem(iconRes: Int, title: String, threshold: String?, description: String, hint: String) {
        Row(verticalAlignment = Alignment.Top) {
            Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp), tint = BorderColors.base)
            Spacer(Modifier.width(12.dp))
            Column {
                Text(text = title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
                if (threshold != null) {
                    // The minimum, when given, stands out in the theme's primary colour, under the
                    // title.
                    Text(text = threshold, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
                }
                Spacer(Modifier.height(4.dp))
                Text(text = description, color = secondaryTextColor, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(4.dp))
                Text(text = hint, color = mutedColor, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** As LambdaDispatcher10 case 6: the month's requirements, between the period's first and last day. */
@Composable
fun MonthlyRequirementsContent(startLabel: String, endLabel: String) {
    // Padded 24 dp on each side with every item at the start edge; the spacers, not the
    // arrangement, set the gaps between items.
    Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(R.string.paywall_exp_monthly_req_title),
            fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.paywall_exp_monthly_req_subtitle),
            color = PaywallExpComponents.subtitleColor,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(16.dp))
        // The period pill sits 16 dp under the subtitle and 24 dp above the first requirement.
        PaywallExpComponents.RequirementsSummary(startLabel, endLabel)
        Spacer(Modifier.height(24.dp))
        PaywallExpComponents.RequirementItem(
            iconRes = R.drawable.ic_date,
            title = stringResource(R.string.paywall_exp_req_active_days_title),
            threshold = stringResource(R.string.paywall_exp_req_active_days_min),
            description = stringResource(R.string.paywall_exp_req_active_days_desc),
            hint = stringResource(R.string.paywall_exp_req_active_days_hint),
        )
        Spacer(Modifier.height(24.dp))
        // The volume requirement has no minimum line, because a null threshold hides it in
        // RequirementItem.
        PaywallExpComponents.RequirementItem(
            iconRes = R.drawable.ic_currency_usd,
            title = stringResource(R.string.paywall_exp_req_trade_volume_title),
            threshold = null,
            description = stringResource(R.string.paywall_exp_req_trade_volume_desc),
            hint = stringResource(R.string.paywall_exp_req_trade_volume_hint),
        )
    }
}

/** As ComposeLambdaDispatcher's fair-and-transparent body: its title, text and three cards. */
@Composable
fun FairAndTransparentContent() {
    // Unlike the monthly content, this centres each child across the width, and its description
    // text is centred as well.
    Column(modifier = Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The shield and the title sit side by side, 8 dp apart and vertically centred.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(painterResource(R.drawable.outline_shield_24), contentDescription = null, modifier = Modifier.size(24.dp), tint = BorderColors.IconTint)
            Text(
                text = stringResource(R.string.paywall_exp_fair_title),
                fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall,
            )
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.paywall_exp_fair_desc),
            color = secondaryTextColor, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(24.dp))
        // Each card takes its title, its text and its icon id in that order; the three cards are
        // 16 dp apart.
        TransparencyCard(
            stringResource(R.string.paywall_exp_fair_visibility_title),
            stringResource(R.string.paywall_exp_fair_visibility_desc),
            R.drawable.ic_visibility,
        )
        Spacer(Modifier.height(16.dp))
        TransparencyCard(
            stringResource(R.string.paywall_exp_fair_no_penalties_title),
            stringResource(R.string.paywall_exp_fair_no_penalties_desc),
            R.drawable.ic_cancel,
        )
        Spacer(Modifier.height(16.dp))
        TransparencyCard(
            stringResource(R.string.paywall_exp_fair_alerts_title),
            stringResource(R.string.paywall_exp_fair_alerts_desc),
            R.drawable.ic_alert,
        )
    }
}

/** A "how it works" step: its number, icon, title and text. */
@Composable
fun StepCardContent(stepValue: Int, title: String, description: String, iconRes: Int) {
    // The step's 32 dp number circle stays at the top left while the text column beside it grows.
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.Top) {
        Box(
            modifier = Modifier.size(32.dp).clip(CircleShape).background(dividerColor),
            contentAlignment = Alignment.Center,
        ) {
            // Shows the number as given; for example, 3 becomes "3".
            Text(text = "$stepValue", fontWeight = FontWeight.Bold, color = BorderColors.base)
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width that the circle and the 12 dp gap leave,
        // so long text wraps instead of running past the row.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(18.dp), tint = BorderColors.base)
                Spacer(Modifier.width(6.dp))
                Text(text = title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
            }
            Spacer(Modifier.height(4.dp))
            Text(text = description, color = secondaryTextColor, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** A requirement: its number, title and text, the value reached and a note. */
@Composable
fun RequirementCardContent(requirementIndex: Int, title: String, subtitle: String, value: String, note: String) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Index and title share one line; for example, 2 and "Trading volume" give "2. Trading
            // volume", and SpaceBetween pushes the value to the right edge.
            Text(text = "$requirementIndex. $title", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
            Text(text = value, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium)
        }
        Spacer(Modifier.height(4.dp))
        Text(text = subtitle, color = secondaryTextColor, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(4.dp))
        Text(text = note, color = mutedColor, style = MaterialTheme.typography.bodySmall)
    }
}

/** A question, and its answer while it is open. */
@Composable
fun FaqItemContent(question: String, expanded: Boolean, answer: String) {
    Column(modifier = Modifier.padding(16.dp)) {
        // weight(1f) lets the question take all the width except the sign's, so a long question
        // wraps and the sign stays at the right edge.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = question, modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold,
            )
            // Shows "-" while the answer is shown and "+" while it is hidden.
            Text(text = if (expanded) "-" else "+", color = BorderColors.base, fontWeight = FontWeight.Bold)
        }
        // The answer and its 8 dp gap are composed only when expanded; when collapsed, the card is
        // just the question row.
        if (expanded) {
            Spacer(Modifier.height(8.dp))
            Text(text = answer, color = secondaryTextColor, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
