/*
 * Screen for composing and placing one order on one exchange instrument. start packs the account
 * UUID, exchange, symbol and optional price and volume into an Intent, and onCreate reads them
 * back, binds the form views and, for LYKKE only, offers an order-type spinner. The Buy and Sell
 * menu items check the inputs, then placeOrder either shows a confirmation dialog or goes straight
 * to submitOrder, which builds an OrderModel and hands it to orderService. onEventMainThread
 * receives OrderConfirmationEvent, may create a price alert from the pending* fields, and closes
 * the screen. onStart registers with the EventBus and subscribes to instrument and balance
 * streams, and onStop undoes both; DecimalInputFilter limits what can be typed into decimal
 * fields.
 */
package com.zalveria.android.gui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.elrozo.lachesis.common.model.OrderModel;
import com.zalveria.android.LachesisAndroidApplication;
import com.zalveria.android.R;
import com.zalveria.android.model.entities.InstrumentId;
import com.zalveria.android.model.enums.OrderSide;
import com.zalveria.android.model.enums.OrderStatus;
import com.zalveria.android.model.enums.OrderType;
import com.zalveria.android.util.DecimalFormatterImpl;
import com.zalveria.android.util.analytics.Analytics;
import com.zalveria.android.util.extensions.BigDecimalExtKt;
import com.zalveria.android.util.extensions.ContextExtKt;
import com.zalveria.android.util.extensions.ResourcesExtKt;
import com.zalveria.android.util.extensions.SpannableStringExtKt;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.knowm.xchange.lykke.dto.trade.LykkeOrderType;

import unnamed.AlertDisclaimerClickListener;
import unnamed.AlertErrorConsumer;
import unnamed.AlertService;
import unnamed.AlertSwitchListener;
import unnamed.BackgroundSchedulers;
import unnamed.BalanceErrorConsumer;
import unnamed.BalanceService;
import unnamed.BaseActivity;
import unnamed.CurrencyPair;
import unnamed.DecimalInputListener;
import unnamed.DecimalSeparators;
import unnamed.DisposableBag;
import unnamed.FillInputClickListener;
import unnamed.InstrumentErrorConsumer;
import unnamed.InstrumentService;
import unnamed.MarketSnapshot;
import unnamed.OrderCompletable;
import unnamed.OrderConfirmationEvent;
import unnamed.OrderConstructorConsumer;
import unnamed.OrderConstructorTask;
import unnamed.OrderPreferences;
import unnamed.OrderService;
import unnamed.OrderSideTitles;
import unnamed.OrderSubmittedAction;
import unnamed.RxFunctions;
import unnamed.ServiceLocator;
import unnamed.SubscriberMethod;
import unnamed.Subscription;
import unnamed.SupportActionBar;
import unnamed.UiSchedulers;

public class OrderConstructorActivity extends BaseActivity
{
	/**
	 * Passed to setResult when the launching Intent lacks an exchange or symbol; it has the same
	 * value as Activity.RESULT_CANCELED.
	 */
	public static final int NO_RESULT_CODE = 0;

	/**
	 * Price and volume travel as BigDecimal.toString strings, and a null argument leaves its extra
	 * out entirely, so readers must treat a missing key as no value.
	 */
	public static void start(Activity parent, UUID xid,
		String exchange, String symbol, BigDecimal price, BigDecimal volume)
	{
		Intent intent = new Intent(parent.getApplicationContext(),
			OrderConstructorActivity.class);
		intent.putExtra("xid", xid);
		intent.putExtra("exchange", exchange);
		intent.putExtra("symbol", symbol);

		if (price != null)
			intent.putExtra("price", price.toString());
		if (volume != null)
			intent.putExtra("volume", volume.toString());

		parent.startActivity(intent);
	}

	@Override
	public Analytics.Screen getScreen()
	{
		return Analytics.Screen.PlaceOrder;
	}

	public UUID uuid;
	public CurrencyPair currencyPair;
	public InstrumentId instrumentId;
	public String exchange;
	public String symbol;
	/**
	 * updateTotal sets this to true right before it writes totalInput, so other code can tell that
	 * change apart from user typing.
	 */
	public boolean totalUpdated;

	public boolean resumed;

	/**
	 * An alert request held between submitOrder and the confirmation event. The three fields are
	 * set together, and only when alerts are enabled. Both handled confirmation outcomes clear
	 * them together, and an alert is created only when all three are non-null.
	 */
	public BigDecimal pendingPrice;
	public BigDecimal pendingVolume;
	public OrderSide pendingSide;

	public ProgressBar progressBar;
	public RelativeLayout priceLayout;
	public EditText priceInput;
	public EditText stopPriceInput;
	public EditText volumeInput;
	public EditText totalInput;
	public Spinner orderTypeSpinner;
	public TextView icebergQtyLabel;
	public TextView priceCurrency;
	public TextView trailingCurrency;
	public TextView stopPriceCurrency;
	public TextView priceDistanceCurrency;
	public TextView takeProfitCurrency;
	public TextView volumeCurrency;
	public TextView totalCurrency;
	/**
	 * Upper bound on decimal places that updateTotal passes to normalizeAmount for the computed
	 * total.
	 */
	public int totalScale;
	public Button lastTradeButton;
	public Button bidButton;
	public Button askButton;

	public TextView txCurLabel;
	public TextView firstCurLabel;
	public Button firstCurAmount;
	public TextView secondCurLabel;
	public Button secondCurAmount;
	public Button txCurAmount;

	public Switch alertSwitch;
	public ImageView alertDisclaimer;
	/**
	 * Market data read by lookupPrice; while it is null, lookupPrice returns null for every
	 * symbol.
	 */
	public MarketSnapshot priceLookup;
	public int priceScale;
	public int volumeScale;

	/**
	 * These services are fetched from ServiceLocator when the activity object is constructed,
	 * before onCreate runs, so they must already be registered by then.
	 */
	public BalanceService balanceService = (BalanceService) ServiceLocator.get(BalanceService.class);
	public InstrumentService instrumentService = (InstrumentService) ServiceLocator.get(InstrumentService.class);

	public OrderService orderService = (OrderService) ServiceLocator.get(OrderService.class);
	public OrderPreferences alertPreferences = (OrderPreferences) ServiceLocator.get(OrderPreferences.class);

	/**
	 * Holds the instrument and balance subscriptions made in onStart so that onStop can dispose of
	 * them in one clear call.
	 */
	public DisposableBag subscriptions = new DisposableBag();
	public boolean orderInProgress;

	public TextView priceHint;
	public TextView stopPriceHint;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Keeps the display awake while this screen is shown, but only when the context extension
		// reports that setting.
		if (ContextExtKt.shouldKeepScreenOn(this))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Keeps the soft keyboard hidden when the screen opens, until the user taps a field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.activity_order_constructor);

		uuid = (UUID) getIntent().getSerializableExtra("xid");
		exchange = getIntent().getStringExtra("exchange");
		symbol = getIntent().getStringExtra("symbol");
		getIntent().getStringExtra("order_id");

		// Without both exchange and symbol there is no instrument to trade. Calling finish inside
		// onCreate makes Android skip onStart, which depends on instrumentId, and the return stops
		// the view setup.
		if (TextUtils.isEmpty(exchange) || TextUtils.isEmpty(symbol))
		{
			setResult(NO_RESULT_CODE);
			finish();
			return;
		}

		// Shared key for the instrument stream in onStart and for the alert created in
		// onEventMainThread.
		instrumentId = new InstrumentId(exchange, symbol);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		SupportActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// The up arrow is drawn as a clear icon, and onSupportNavigateUp simply finishes the
		// screen.
		actionBar.setHomeAsUpIndicator(R.drawable.ic_action_clear);

		progressBar = (ProgressBar) findViewById(R.id.order_progress);

		priceLayout = (RelativeLayout) findViewById(R.id.layout_price);

		RelativeLayout lendingRateLayout = (RelativeLayout) findViewById(R.id.layout_lending_rate);
		RelativeLayout stopPriceLayout = (RelativeLayout) findViewById(R.id.layout_stop_price);
		RelativeLayout trailingValueLayout = (RelativeLayout) findViewById(R.id.layout_trailing_value);
		RelativeLayout priceDistanceLayout = (RelativeLayout) findViewById(R.id.layout_price_distance);
		RelativeLayout takeProfitLayout = (RelativeLayout) findViewById(R.id.layout_take_profit_price);
		RelativeLayout totalLayout = (RelativeLayout) findViewById(R.id.layout_total);
		RelativeLayout directionLayout = (RelativeLayout) findViewById(R.id.layout_direction);
		RelativeLayout alterLayout = (RelativeLayout) findViewById(R.id.layout_alter);
		RelativeLayout expireLayout = (RelativeLayout) findViewById(R.id.layout_expire);
		RelativeLayout orderPostLayout = (RelativeLayout) findViewById(R.id.layout_order_post);
		RelativeLayout orderHiddenLayout = (RelativeLayout) findViewById(R.id.layout_order_hidden);
		RelativeLayout orderReduceLayout = (RelativeLayout) findViewById(R.id.layout_order_reduce);
		RelativeLayout orderTriggerLayout = (RelativeLayout) findViewById(R.id.layout_order_trigger);
		RelativeLayout triggersListLayout = (RelativeLayout) findViewById(R.id.layout_triggers_list);
		RelativeLayout icebergQtyLayout = (RelativeLayout) findViewById(R.id.layout_iceberg_qty);
		RelativeLayout secondCurLayout = (RelativeLayout) findViewById(R.id.layout_second_cur);
		RelativeLayout firstCurLayout = (RelativeLayout) findViewById(R.id.layout_first_cur);
		RelativeLayout txCurLayout = (RelativeLayout) findViewById(R.id.layout_tx_cur);
		ConstraintLayout alertLayout = (ConstraintLayout) findViewById(R.id.layout_alert);

		alertSwitch = (Switch) findViewById(R.id.switch_alert);
		alertDisclaimer = (ImageView) findViewById(R.id.alert_disclaimer);
		// The switch starts from the stored alert preference, and submitOrder reads that same
		// preference to decide whether to remember an alert.
		alertSwitch.setChecked(alertPreferences.isAlertEnabled());
		alertSwitch.setOnCheckedChangeListener(new AlertSwitchListener(this));
		alertDisclaimer.setOnClickListener(new AlertDisclaimerClickListener(this));

		RelativeLayout typeLayout = (RelativeLayout) findViewById(R.id.layout_type);
		RelativeLayout marketLayout = (RelativeLayout) findViewById(R.id.layout_market);

		priceInput = (EditText) findViewById(R.id.order_price);
		EditText lendingRateInput = (EditText) findViewById(R.id.order_lending_rate);
		stopPriceInput = (EditText) findViewById(R.id.order_stop_price);
		EditText icebergQtyInput = (EditText) findViewById(R.id.order_iceberg_qty);
		EditText trailingValueInput = (EditText) findViewById(R.id.order_trailing_value);
		EditText priceDistanceInput = (EditText) findViewById(R.id.order_price_distance);
		EditText takeProfitInput = (EditText) findViewById(R.id.order_take_profit_price);
		volumeInput = (EditText) findViewById(R.id.order_volume);
		totalInput = (EditText) findViewById(R.id.order_total);
		AutoCompleteTextView leverageInput = (AutoCompleteTextView) findViewById(R.id.order_leverage);
		TextView volumeHint = (TextView) findViewById(R.id.vol_hint);

		priceHint = (TextView) findViewById(R.id.price_hint);
		stopPriceHint = (TextView) findViewById(R.id.stop_price_hint);
		icebergQtyLabel = (TextView) findViewById(R.id.iceberg_qty);

		priceCurrency = (TextView) findViewById(R.id.price_currency);
		trailingCurrency = (TextView) findViewById(R.id.trailing_currency);
		stopPriceCurrency = (TextView) findViewById(R.id.price_stop_currency);
		priceDistanceCurrency = (TextView) findViewById(R.id.price_distance_currency);
		takeProfitCurrency = (TextView) findViewById(R.id.price_take_profit_currency);

		volumeCurrency = (TextView) findViewById(R.id.volume_currency);
		totalCurrency = (TextView) findViewById(R.id.total_currency);

		lastTradeButton = (Button) findViewById(R.id.last_trade);
		bidButton = (Button) findViewById(R.id.bid);
		askButton = (Button) findViewById(R.id.ask);

		txCurLabel = (TextView) findViewById(R.id.tx_cur_label);
		firstCurLabel = (TextView) findViewById(R.id.first_cur_label);
		firstCurAmount = (Button) findViewById(R.id.first_cur_amount);
		secondCurLabel = (TextView) findViewById(R.id.second_cur_label);
		secondCurAmount = (Button) findViewById(R.id.second_cur_amount);
		txCurAmount = (Button) findViewById(R.id.tx_cur_amount);

		// Pairs each quick-fill button with the field it fills: the three price buttons fill the
		// price, the first-currency amount fills the volume, and the second-currency and
		// transaction-currency amounts fill the total.
		bindFillAction(lastTradeButton, priceInput);
		bindFillAction(bidButton, priceInput);
		bindFillAction(askButton, priceInput);
		bindFillAction(firstCurAmount, volumeInput);
		bindFillAction(secondCurAmount, totalInput);
		bindFillAction(txCurAmount, totalInput);

		Spinner directionSpinner = (Spinner) findViewById(R.id.spinner_order_direction);

		Spinner marketSpinner = (Spinner) findViewById(R.id.spinner_order_market);
		marketSpinner.setPromptId(R.string.order_constructor_prompt_market);

		orderTypeSpinner = (Spinner) findViewById(R.id.spinner_order_type);
		orderTypeSpinner.setPromptId(R.string.order_constructor_prompt_type);

		Spinner triggerSpinner = (Spinner) findViewById(R.id.spinner_order_trigger);
		triggerSpinner.setPromptId(R.string.order_constructor_prompt_trigger);

		Spinner expireSpinner = (Spinner) findViewById(R.id.spinner_order_expire);
		expireSpinner.setPromptId(R.string.order_constructor_prompt_expiration);

		final ImageView alterIcon = (ImageView) findViewById(R.id.icon_alter);
		final TextView alterText = (TextView) findViewById(R.id.text_alter);
		final Spinner alterSpinner = (Spinner) findViewById(R.id.spinner_alter);
		final CheckBox alterCheckbox = (CheckBox) findViewById(R.id.checkbox_alter);

		final CheckBox reduceOrderCheckbox = (CheckBox) findViewById(R.id.reduce_order_checkbox);
		final CheckBox hiddenOrderCheckbox = (CheckBox) findViewById(R.id.hidden_order_checkbox);
		final CheckBox postOrderCheckbox = (CheckBox) findViewById(R.id.post_order_checkbox);
		final CheckBox triggerCheckbox = (CheckBox) findViewById(R.id.order_trigger_checkbox);

		// Only LYKKE gets an adapter on orderTypeSpinner. For any other exchange, getSelectedItem
		// returns null, so placeOrder treats the order as Limit and submitOrder sends a null
		// exchange type.
		if ("LYKKE".equals(exchange))
		{
			typeLayout.setVisibility(View.VISIBLE);
			// The spinner holds plain strings from LykkeOrderType, which submitOrder sends
			// unchanged as the exchange type.
			orderTypeSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_constructor_row,
											 LykkeOrderType.getOrderTypes()));
			orderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					// Maps the chosen label back to its enum. Choosing market hides the price row,
					// which makes isInputValid stop requiring a price; submitOrder then sends
					// price zero when the field is empty.
					LykkeOrderType orderType = LykkeOrderType.getOrderType((String) parent.getItemAtPosition(position));
					priceLayout.setVisibility((orderType == LykkeOrderType.market) ? View.GONE : View.VISIBLE);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
		}
	}

	/**
	 * Recomputes the total as price times volume, trimmed by normalizeAmount to totalScale. Any
	 * parse or arithmetic failure, such as an empty field or a lone ".", leaves the total blank.
	 * Example: price "1.50" and volume "2" give 3.00, which is stripped to 3 and shown as "3".
	 */
	public final void updateTotal()
	{
		String input = priceInput.getText().toString();
		String input2 = volumeInput.getText().toString();
		String output = "";
		try
		{
			BigDecimal price = new BigDecimal(input);
			BigDecimal volume = new BigDecimal(input2);
			Set<String> separators = DecimalSeparators.ALL;

			BigDecimal total = price.multiply(volume);
			total = normalizeAmount(total, totalScale);
			output = total.toPlainString();
		}
		catch (ArithmeticException ae)
		{

		}
		catch (NumberFormatException ne)
		{

		}

		// The flag is set even when output is empty, because the total field is written in every
		// case.
		totalUpdated = true;
		totalInput.setText(output);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.order_constructor_menu, menu);
		return true;
	}

	/**
	 * EventBus delivers events on the main thread to methods with this name. Ordinal 0 may create
	 * an alert and then always closes the screen. Ordinal 1 clears the pending alert and leaves
	 * the form open. Any other status only hides the progress bar.
	 */
	public void onEventMainThread(OrderConfirmationEvent confirmation)
	{
		progressBar.setVisibility(View.GONE);

		switch (confirmation.status.ordinal())
		{
			case 0:
				String orderId = (String) confirmation.orderId;

				if (pendingPrice != null && pendingVolume != null && pendingSide != null)
				{
					// The alert note is built from the order side and the volume with trailing
					// zeros removed, and the alert is set at pendingPrice.
					String query = getBaseContext().getString(R.string.alert_for_order_note,
									   pendingSide, DecimalFormatterImpl.INSTANCE.formatStripZeros(pendingVolume, null));
					String alertDesc = query;

					AlertService service = (AlertService) ServiceLocator.get(AlertService.class);
					// The alert is tied to the new order id and has a 10-second timeout. It runs
					// on the IO scheduler, and its success or error goes to the two consumers.
					service.createAlert(instrumentId, pendingPrice, alertDesc, null, false, null, orderId, null)
					.timeout(10, TimeUnit.SECONDS).subscribeOn(BackgroundSchedulers.IO)
					.subscribe(new OrderConstructorConsumer(this, 1), AlertErrorConsumer.INSTANCE);
					// Cleared right after use so that a later confirmation cannot create the same
					// alert again.
					pendingPrice = null;
					pendingVolume = null;
					pendingSide = null;
				}

				finish();
				break;
			case 1:
				pendingPrice = null;
				pendingVolume = null;
				pendingSide = null;
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Buy and Sell both consume the menu click even when isInputValid fails, so invalid input
		// simply does nothing, with no message.
		int id = item.getItemId();

		if (id == R.id.menu_order_buy)
		{
			if (isInputValid())
				placeOrder(OrderSide.Buy);

			return true;
		}
		else if (id == R.id.menu_order_sell)
		{
			if (isInputValid())
				placeOrder(OrderSide.Sell);

			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		// Posting OrderConstructorTask kind 0 to priceInput's queue makes it run after menu
		// preparation has returned, not inside it.
		priceInput.post(new OrderConstructorTask(this, 0));
		return true;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The handler is registered by working directly on the EventBus internals: it first checks
		// whether this activity already has an entry, so that a second onStart does not subscribe
		// it twice.
		EventBus eventBus = LachesisAndroidApplication.Companion.getEventBus();
		boolean registered;

		synchronized (eventBus)
		{
			registered = eventBus.typesBySubscriber.containsKey(this);
		}

		// Register this activity's event handlers unless it is already subscribed
		if (!registered)
			synchronized (eventBus)
			{
				// Subscribes every handler method found on the runtime class, with sticky delivery
				// off and priority 0.
				for (SubscriberMethod method : eventBus.subscriberMethodFinder.findSubscriberMethods(getClass()))
					eventBus.subscribe(this, method, false, 0);
			}

		// Instrument updates are moved to the main thread before consumer kind 2 handles them.
		subscriptions.add(instrumentService.observeInstrument(instrumentId, true, true)
						.observeOn(UiSchedulers.mainThread())
						.subscribe(new OrderConstructorConsumer(this, 2), InstrumentErrorConsumer.INSTANCE,
								   RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER));

		// No observeOn is applied here, so consumer kind 3 runs on whatever thread the balance
		// stream emits on.
		subscriptions.add(balanceService.observeBalances(instrumentId.getExchange(), uuid)
						.subscribe(new OrderConstructorConsumer(this, 3), BalanceErrorConsumer.INSTANCE,
								   RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER));
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EventBus eventBus = LachesisAndroidApplication.Companion.getEventBus();

		// Unregister this activity from every event type it was subscribed to
		synchronized (eventBus)
		{
			List<Class<?>> subscribedTypes = eventBus.typesBySubscriber.get(this);

			if (subscribedTypes != null)
			{
				for (Class<?> eventType : subscribedTypes)
				{
					List<Subscription> subscriptions = eventBus.subscriptionsByEventType.get(eventType);

					if (subscriptions != null)
					{
						for (int i = 0, size = subscriptions.size(); i < size; i++)
						{
							Subscription subscription = subscriptions.get(i);

							if (subscription.subscriber == this)
							{
								subscription.active = false;
								subscriptions.remove(i);
								i--;
								size--;
							}
						}
					}
				}
				// Once no event type refers to this activity any more, its reverse-lookup entry is
				// dropped, so the next onStart registers it again.
				eventBus.typesBySubscriber.remove(this);
			}
			else
			{
				Log.w("Event", "Subscriber to unregister was not registered before: " + getClass());
			}
		}
		// Disposes of the instrument and balance streams started in onStart.
		subscriptions.clear();

		// Forgets the pair so that placeOrder falls back to the simple confirmation text until
		// fresh data sets it again.
		currencyPair = null;
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		finish();
		return true;
	}

	/**
	 * Asks for confirmation only while the preference is on. Ticking the checkbox turns the
	 * preference off at once, even if the dialog is then cancelled. Only the positive button
	 * submits; the negative button just closes the dialog.
	 */
	public final void placeOrder(final OrderSide side)
	{
		if (alertPreferences.isConfirmationEnabled())
		{
			View view = getLayoutInflater().inflate(R.layout.layout_dont_show_this_message, null, false);
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.do_not_show_this_message);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					alertPreferences.setConfirmationEnabled(!isChecked);
				}
			});

			AlertDialog.Builder builder = new AlertDialog.Builder(this)
			.setTitle(OrderSideTitles.titleFor(this, side))
			.setView(view)
			.setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					submitOrder(side);
				}
			})
			.setNegativeButton(R.string.btn_cancel, null);

			// A detailed message is built only for a Limit or untyped order whose volume, price
			// and total are all filled in and whose currency pair is known; in every other case
			// the simple text is used.
			if (orderTypeSpinner.getSelectedItem() == null ||
					"Limit".equals(orderTypeSpinner.getSelectedItem().toString()))
			{
				CharSequence message = null;

				if (volumeInput.getText().length() != 0 && priceInput.getText().length() != 0 &&
						totalInput.getText().length() != 0 && currencyPair != null)
				{
					BigDecimal volumeValue = new BigDecimal(volumeInput.getText().toString());
					BigDecimal priceValue = new BigDecimal(priceInput.getText().toString());
					BigDecimal totalValue = new BigDecimal(totalInput.getText().toString());

					String firstCurName = currencyPair.firstCurName;
					String secondCurName = currencyPair.secondCurName;

					Resources resources = getResources();
					DecimalFormatterImpl formatter = DecimalFormatterImpl.INSTANCE;
					// The message arguments, in order, are volume with the first currency, price
					// with the second currency, and total with the second currency. Each number is
					// shown in bold at its own scale, so "2.50" keeps its two decimal places.
					message = ResourcesExtKt.getStringSpanned(resources, R.string.order_confirmation_dialog_message,
						SpannableStringExtKt.span(new SpannableString(formatter.format(volumeValue, volumeValue.scale())),
							new StyleSpan(Typeface.BOLD)),
						SpannableStringExtKt.span(new SpannableString(firstCurName), new StyleSpan(Typeface.BOLD)),
						SpannableStringExtKt.span(new SpannableString(formatter.format(priceValue, priceValue.scale())),
							new StyleSpan(Typeface.BOLD)),
						SpannableStringExtKt.span(new SpannableString(secondCurName), new StyleSpan(Typeface.BOLD)),
						SpannableStringExtKt.span(new SpannableString(formatter.format(totalValue, totalValue.scale())),
							new StyleSpan(Typeface.BOLD)),
						SpannableStringExtKt.span(new SpannableString(secondCurName), new StyleSpan(Typeface.BOLD)));
				}
				else
					message = getString(R.string.order_confirmation_dialog_message_simple);

				builder.setMessage(message);
			}
			else
				builder.setMessage(R.string.order_confirmation_dialog_message_simple);

			AlertDialog dialog = builder.create();
			dialog.show();
		}
		else
		{
			submitOrder(side);
		}
	}

	/**
	 * Shows progress and then places the order. If the typed text cannot be parsed, it hides the
	 * progress bar and returns without any message.
	 */
	@SuppressLint("CheckResult")
	public final void submitOrder(OrderSide side)
	{
		progressBar.setVisibility(View.VISIBLE);

		Editable priceText = priceInput.getText();
		Editable volumeText = volumeInput.getText();

		BigDecimal price;
		BigDecimal volume;
		try
		{
			// An empty field becomes zero, which lets a LYKKE market order with a hidden price row
			// go through with price 0.
			price = TextUtils.isEmpty(priceText) ? BigDecimal.ZERO : new BigDecimal(priceText.toString());
			volume = TextUtils.isEmpty(volumeText) ? BigDecimal.ZERO : new BigDecimal(volumeText.toString());
		}
		catch (NumberFormatException ne)
		{
			progressBar.setVisibility(View.GONE);
			return;
		}

		String type = "LYKKE".equals(exchange) ? (String) orderTypeSpinner.getSelectedItem() : null;
		// Every order is sent as a New Limit order with time-in-force '0', no stop price, and
		// remaining size equal to size. Only LYKKE orders carry the spinner's type string.
		OrderModel order = new OrderModel(new ExchangeInstrumentId(exchange, symbol));
		order.setDate(new Date());
		order.setSide(side);
		order.setPrice(price);
		order.setStopPrice(null);
		order.setSize(volume);
		order.setRemainingSize(volume);
		order.setStatus(OrderStatus.New);
		order.setTimeInForce('0');
		order.setType(OrderType.Limit);
		order.setExchangeType(type);
		order.setExchangeData(null);
		order.setExchangeDirection(null);

		// The alert is remembered only when alerts are enabled. Otherwise the fields are cleared,
		// so that an alert from an earlier attempt cannot be attached to this order.
		if (alertPreferences.isAlertEnabled())
		{
			pendingPrice = price;
			pendingVolume = volume;
			pendingSide = side;
		}
		else
		{
			pendingPrice = null;
			pendingVolume = null;
			pendingSide = null;
		}

		OrderCompletable request = orderService.placeOrder(order);

		// Success goes to OrderSubmittedAction and errors go to consumer kind 0, both on the main
		// thread. A null request is never subscribed.
		if (request != null)
			request.subscribeOn(BackgroundSchedulers.IO).observeOn(UiSchedulers.mainThread())
			.subscribe(new OrderSubmittedAction(this), new OrderConstructorConsumer(this, 0));
	}

	/**
	 * Removes trailing zeros and cuts the result back to scale only when it has more decimals than
	 * that. A null amount gives zero. Example: 12.3400 becomes 12.34, which is left alone when
	 * scale is 2 or more.
	 */
	public final BigDecimal normalizeAmount(BigDecimal amount, int scale)
	{
		if (amount == null)
			return BigDecimal.ZERO;

		BigDecimal result = amount.stripTrailingZeros();

		if (result.scale() > scale)
		{
			// Stripping again drops any zeros that scaledAmount leaves at the end after reducing
			// the scale.
			result = BigDecimalExtKt.scaledAmount(result, scale);
			result = result.stripTrailingZeros();
		}

		// Makes any zero result, such as 0.000, the plain zero constant with scale 0, so it prints
		// as "0".
		if (BigDecimal.ZERO.compareTo(result) == 0)
			result = BigDecimal.ZERO;

		return result;
	}

	/**
	 * Looks up the symbol only in the first book of the snapshot and prefers preferredPrice when
	 * it is set. It returns null when there is no snapshot, no symbol, no book or no matching
	 * entry.
	 */
	public final BigDecimal lookupPrice(String symbol)
	{
		if (priceLookup != null && symbol != null && !priceLookup.books.isEmpty())
		{
			MarketSnapshot.Entry tick = priceLookup.books.get(0).findEntry(symbol);

			if (tick != null)
			{
				return tick.preferredPrice != null ? tick.preferredPrice : tick.price;
			}
		}
		return null;
	}

	/**
	 * Checks only that the fields are filled in, not that they parse. Volume is always required,
	 * and price is required unless the price row is hidden.
	 */
	public final boolean isInputValid()
	{
		Editable priceText = priceInput.getText();
		Editable volumeText = volumeInput.getText();

		return (priceLayout.getVisibility() == View.GONE || !TextUtils.isEmpty(priceText)) &&
			   !TextUtils.isEmpty(volumeText);
	}

	public final void bindFillAction(Button button, EditText input)
	{
		button.setOnClickListener(new FillInputClickListener(this, input));
	}

	/**
	 * Rejects any edit whose resulting text would not fully match the pattern. The pattern always
	 * uses a dot; the separator argument only decides whether the number of fraction digits is
	 * capped.
	 */
	public static class DecimalInputFilter implements InputFilter
	{
		/**
		 * An empty marker type. filter casts any non-null listener to DecimalInputListener, so
		 * only that class or null may be passed.
		 */
		public interface InputChangeListener
		{
		}

		public final InputChangeListener listener;
		public final Pattern pattern;

		public DecimalInputFilter(String separator, int fractionDigits, InputChangeListener listener)
		{
			if (fractionDigits > 0)
			{
				if (DecimalSeparators.isSupported(separator))
				{
					// With fractionDigits 2, "12.34" and ".5" match but "12.345" does not. The
					// alternatives after "||" also accept an empty string and a lone dot, so a
					// field can be cleared or a number started with a dot.
					pattern = Pattern.compile("[0-9]{0,}((\\.[0-9]{0," + fractionDigits + "})?)||" +
											  "(\\.)?");
				}
				else
				{
					// With an unsupported separator, a dot is still allowed but any number of
					// fraction digits is accepted.
					pattern = Pattern.compile("[0-9]{0,}((\\.[0-9]{0,})?)||" +
											  "(\\.)?");
				}
			}
			else
				pattern = Pattern.compile("[0-9]{0,}");

			this.listener = listener;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			// Rebuilds the text as it would look after the edit: the replaced range is removed and
			// the new slice of the source is inserted, so the pattern checks the whole result.
			StringBuilder sb = new StringBuilder(dest);
			sb.delete(dstart, dend);

			if (!TextUtils.isEmpty(source))
				sb.insert(dstart, source.subSequence(start, end));

			if (!pattern.matcher(sb).matches())
				return "";

			if (listener != null)
			{
				// Post the follow-up work that matches the listener's kind
				DecimalInputListener inputListener = (DecimalInputListener) listener;
				OrderConstructorActivity activity = inputListener.activity;

				// The filter runs before the edit is applied, so the follow-up task is posted to
				// run after the new text is in place. Kind 0 posts task 5, kind 1 posts task 4,
				// and any other kind posts task 3.
				switch (inputListener.kind)
				{
					case 0:
						activity.priceInput.post(new OrderConstructorTask(activity, 5));
						break;
					case 1:
						activity.priceInput.post(new OrderConstructorTask(activity, 4));
						break;
					default:
						activity.priceInput.post(new OrderConstructorTask(activity, 3));
						break;
				}
			}

			// Returning null accepts the source unchanged.
			return null;
		}
	}
}
