/*
 * Shows a chat conversation in a RecyclerView. submitMessagesWithCallback wraps each Message in a
 * MessageListItem, may put a loading (1001) or error (1002) row first, and hands the list to
 * ListAdapter's diffing. getItemViewType asks MessageViewTypeResolver for each row's type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder picks a branch by holder
 * class to fill bubbles, carousels, chip rows or calendar cards. Shared state links these steps:
 * avatarVisible is fixed by the first message-style holder created, selectedMessageIds keeps rows
 * whose original-content panel is open, and SelectedFragmentStore keeps multi-select chip state
 * across rebinds. Callers get chip taps, button and link clicks, long presses and bound carousel
 * messages through the listener setters.
 */
package com.freshchat.consumer.sdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatImageLoader;
import com.freshchat.consumer.sdk.FreshchatImageLoaderRequest;
import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.adapter.diffutil.MessageDiffCallback;
import com.freshchat.consumer.sdk.adapter.model.MessageListItem;
import com.freshchat.consumer.sdk.adapter.viewholder.LoadErrorViewHolder;
import com.freshchat.consumer.sdk.adapter.viewholder.LoadingViewHolder;
import com.freshchat.consumer.sdk.beans.Message;
import com.freshchat.consumer.sdk.beans.Participant;
import com.freshchat.consumer.sdk.beans.fragment.CalendarEventFragment;
import com.freshchat.consumer.sdk.beans.fragment.CallbackButtonFragment;
import com.freshchat.consumer.sdk.beans.fragment.CarouselCardDefaultFragment;
import com.freshchat.consumer.sdk.beans.fragment.CarouselReadOnlyFragment;
import com.freshchat.consumer.sdk.beans.fragment.CollectionFragment;
import com.freshchat.consumer.sdk.beans.fragment.FragmentType;
import com.freshchat.consumer.sdk.beans.fragment.MessageFragment;
import com.freshchat.consumer.sdk.beans.fragment.MultiSelectCheckedButtonFragment;
import com.freshchat.consumer.sdk.beans.fragment.QuickReplyButtonFragment;
import com.freshchat.consumer.sdk.beans.fragment.SectionKey;
import com.freshchat.consumer.sdk.beans.fragment.UnknownFragment;
import com.freshchat.consumer.sdk.common.AppSettings;
import com.freshchat.consumer.sdk.common.SelectedFragmentStore;
import com.freshchat.consumer.sdk.common.SystemBarUtils;
import com.freshchat.consumer.sdk.listener.MessageEventListener;
import com.freshchat.consumer.sdk.service.Status;
import com.freshchat.consumer.sdk.tasks.PendingTask;
import com.freshchat.consumer.sdk.ui.CalendarEventCardView;
import com.freshchat.consumer.sdk.ui.FlowLayout;
import com.freshchat.consumer.sdk.ui.listener.FragmentActionListener;
import com.freshchat.consumer.sdk.ui.listener.LinkClickListener;
import com.freshchat.consumer.sdk.util.AvatarUtils;
import com.freshchat.consumer.sdk.util.CalendarEventUtils;
import com.freshchat.consumer.sdk.util.CalendarInviteViewFactory;
import com.freshchat.consumer.sdk.util.ChatMessageUtils;
import com.freshchat.consumer.sdk.util.CollectionUtils;
import com.freshchat.consumer.sdk.util.DisplayUtils;
import com.freshchat.consumer.sdk.util.FragmentViewFactory;
import com.freshchat.consumer.sdk.util.FreshLog;
import com.freshchat.consumer.sdk.util.ImageLoaderProvider;
import com.freshchat.consumer.sdk.util.AnalyticsTracker;
import com.freshchat.consumer.sdk.util.MessageViewTypeResolver;
import com.freshchat.consumer.sdk.util.ErrorLogger;
import com.freshchat.consumer.sdk.util.ThemeUtils2;
import com.freshchat.consumer.sdk.util.TimeFormatter;
import com.freshchat.consumer.sdk.util.StringUtils2;
import com.freshchat.consumer.sdk.util.SectionValueReader;
import com.freshchat.consumer.sdk.viewmodel.CalendarEventViewModel;
import com.freshchat.consumer.sdk.viewmodel.ConversationViewModel;
import com.freshchat.consumer.sdk.viewmodel.QuickReplyViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Items are MessageListItem rather than raw Message so the loading and error rows, which carry a
 * null message, can sit in the same list as real messages; MessageDiffCallback decides which rows
 * changed between two submissions.
 */
public class ConversationAdapter extends ListAdapter<MessageListItem, RecyclerView.ViewHolder> {

  /**
   * Log tag used when no activity can handle the agent profile intent.
   */
  public static final String TAG = "com.freshchat.consumer.sdk.adapter.j";

  private final Context context;
  private final LayoutInflater layoutInflater;
  private final AppSettings appSettings;
  private final FragmentViewFactory viewFactory;
  private final Map<String, Participant> participants;
  private final HashMap<String, PendingTask> pendingTasks = new HashMap<>();
  /**
   * Read once from AppSettings at construction, so later setting changes do not reach this adapter
   * instance.
   */
  private final boolean showAgentAvatar;
  /**
   * Fallback avatar taken from a theme attribute; bindAvatar uses it only when it is greater than
   * zero, and otherwise falls back to defaultAvatarDrawable.
   */
  private final int defaultAvatarRes;
  private final Drawable defaultAvatarDrawable;
  /**
   * Each decoration object is shared by every carousel recycler of its kind: the card strip gets
   * right spacing only, the selected-card list bottom spacing only.
   */
  private final SpacingItemDecoration carouselCardSpacing;
  private final SpacingItemDecoration carouselVerticalSpacing;
  /**
   * View type ints are cached from the resolver enum so create and bind can compare plain ints.
   * They share one space with the literal 1001 and 1002 used for the loading and error rows, so
   * they need to stay distinct from those two values.
   */
  private final int carouselViewType =  MessageViewTypeResolver.ViewType.CAROUSEL.getValue();
  private final int carouselCardViewType =  MessageViewTypeResolver.ViewType.CAROUSEL_CARD.getValue();
  private final int calendarEventViewType =  MessageViewTypeResolver.ViewType.CALENDAR_EVENT.getValue();
  private final int defaultViewType =  MessageViewTypeResolver.ViewType.DEFAULT.getValue();
  /**
   * Last status given to submitMessagesWithCallback; the error row is bound with it, and binding a
   * loading row overwrites it with LOADING_MORE.
   */
  private Status loadStatus =  Status.INIT_LOADING;

  private final int carouselReadOnlyViewType =  MessageViewTypeResolver.ViewType.CAROUSEL_READ_ONLY.getValue();
  private final int singleSelectButtonViewType =  MessageViewTypeResolver.ViewType.SINGLE_SELECT_BUTTON.getValue();
  private final int multiSelectCheckedViewType =  MessageViewTypeResolver.ViewType.MULTI_SELECT_CHECKED_BUTTON.getValue();
  private final int multiSelectButtonsViewType =  MessageViewTypeResolver.ViewType.MULTI_SELECT_BUTTONS.getValue();
  /**
   * Cap on chips per row: the first 10 labelled chips are added normally, the 11th label becomes a
   * single more chip, and then adding stops, giving 11 views at most.
   */
  private final int maxChips = 10;
  private final int carouselMultiSelectViewType =  MessageViewTypeResolver.ViewType.CAROUSEL_MULTI_SELECT.getValue();

  /**
   * Localized fallback sender name; resolveSenderName returns it whenever no more specific name
   * applies.
   */
  private final String defaultAgentName;

  private final String deeplinkUrl;

  private final String faqDeeplinkUrl;

  /**
   * Gets long presses through MessageLongClickListener, both from the main bubble and from the
   * expanded original content.
   */
  private final MessageActionListener messageClickListener;

  private final MessageEventListener messageEventListener;

  /**
   * Handed to CalendarInviteViewFactory when bindCalendarAction adds the invite view for a pending
   * calendar invite.
   */
  private final CalendarInviteViewFactory.MessageActionHandler messageActionHandler;

  /**
   * All listener fields are optional. Chip, layout, action and bound listeners are null-checked
   * before each call, while buttonListener and linkListener are passed to CarouselAdapter as they
   * are.
   */
  private FragmentActionListener buttonListener;
  private LinkClickListener linkListener;
  private MessageBoundListener messageBoundListener;
  private ChipSelectionListener chipsListener;
  private ChipsLayoutListener flowLayoutListener;
  private ActionTypeListener actionListener;
  /**
   * Width in pixels of the show-original button. It starts from a dimension resource; if that is
   * zero, the first laid-out button is measured in bindOriginalContentToggle and that width is
   * reused for every later row.
   */
  private int translationToggleSize;

  /**
   * Bubble backgrounds resolved from theme attributes: the right one for messages where
   * isUserMessage() is true, the left one for all others.
   */
  private final int leftBubbleAttr;
  private final int rightBubbleAttr;
  /**
   * Holds 20% of the screen width and is passed as a horizontal margin on the side away from the
   * sender; for example a 1080-pixel-wide screen gives 216.
   */
  private final int maxBubbleWidth;
  /**
   * Loaded once, so the same two drawable instances are set on every row's status view.
   */
  private final Drawable sentDrawable;
  private final Drawable pendingDrawable;
  private final float lineSpacingExtra;
  private final float lineSpacingMultiplier;

  /**
   * Accessibility texts for the upload status icon, chosen by the same uploadState test as the
   * drawables.
   */
  private String uploadSuccessDescription;

  private String uploadPendingDescription;

  /**
   * Helps with data processing, e.g. extracting the button fragments of the current list.
   */
  private ConversationViewModel conversationViewModel;

  private boolean selectionEnabled;

  /**
   * Passed to the resolver in getItemViewType; the chip branch of onBindViewHolder resolves its
   * own type with this flag as false.
   */
  private boolean chipsEnabled;

  private boolean isCarouselMultiSelect;

  /**
   * Alias of the message that gets the new-messages divider; isNewMessageDivider reads it on each
   * bind.
   */
  private String newMessageAlias;

  /** For the selectedCarouselPosition and RecyclerView instance in
  * case of reinitializing the carousel in the viewholder.
  */
  private SparseBooleanArray selectedCarouselPositions;
  /**
   * Recycler and adapter of the multi-card carousel bound most recently. Each carousel bind
   * replaces both, so with several carousels on screen they refer to whichever was bound last.
   */
  private RecyclerView carouselRecycler;
  CarouselAdapter carouselAdapter;
  /**
   * Three states: null until the first message-style holder is created, then fixed to whether that
   * layout's avatar view starts visible. bindAvatar, the received-side margin and the carousel
   * padding all follow it.
   */
  private Boolean avatarVisible;

  /**
   * Ids of messages whose original-content panel is open. Kept on the adapter instead of the
   * holder so bindMessageView can reopen the panel after the view is recycled.
   */
  private Set<Long> selectedMessageIds = new HashSet<>();

  /**
   * Ids equal the adapter position, so a row's id changes whenever rows are inserted before it,
   * for example when the loading row is put first.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Reads theme, resource and settings values once, so binding does not repeat those lookups. The
   * participants map is held by reference, so later changes to it are seen by name and avatar
   * lookups.
   */
  public ConversationAdapter(
      @NonNull Context context,
      @NonNull Map<String, Participant> participants,
      @NonNull MessageActionListener messageClickListener,
      @NonNull CalendarInviteViewFactory.MessageActionHandler messageActionHandler,
      @NonNull MessageEventListener messageEventListener,
      @NonNull ConversationViewModel conversationViewModel) {
    // The diff callback lets submitList work out row changes off the main thread and then apply
    // only the differences.
    super(new MessageDiffCallback());
    this.context = context;
    this.layoutInflater = LayoutInflater.from(context);
    this.appSettings = AppSettings.getInstance(context.getApplicationContext());
    this.viewFactory = new FragmentViewFactory(context);
    this.participants = participants;
    this.showAgentAvatar = appSettings.shouldShowAgentAvatar();
    // A result of zero or less makes bindAvatar use defaultAvatarDrawable instead.
    this.defaultAvatarRes = ThemeUtils2.getAttrResourceId(context, R.attr.freshchatTeamMemberAvatarIcon, false);
    this.defaultAvatarDrawable = AvatarUtils.getDefaultAvatar(context);
    this.carouselCardSpacing = new SpacingItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.freshchat_carousel_card_spacing), 0);
    this.carouselVerticalSpacing = new SpacingItemDecoration(0,
    context.getResources().getDimensionPixelSize(R.dimen.freshchat_carousel_card_vertical_spacing));
    this.translationToggleSize = context.getResources()
            .getDimensionPixelSize(R.dimen.freshchat_translation_toggle_btn_dimension);
    this.conversationViewModel = conversationViewModel;
    this.leftBubbleAttr = ThemeUtils2.getResourceIdFromAttr(context, R.attr.freshchatChatBubbleLeft);
    this.rightBubbleAttr = ThemeUtils2.getResourceIdFromAttr(context, R.attr.freshchatChatBubbleRight);
    this.maxBubbleWidth = (int) (0.2f * DisplayUtils.getScreenWidth(context));
    Resources res = context.getResources();
    //noinspection deprecation
    this.sentDrawable = res.getDrawable(R.drawable.freshchat_ic_message_status_sent);
    this.pendingDrawable = res.getDrawable(R.drawable.freshchat_ic_message_status_pending);
    this.defaultAgentName = getDefaultAgentName(context);
    this.deeplinkUrl =  res.getString(R.string.freshchat_chat_deeplink);
    this.faqDeeplinkUrl = res.getString(R.string.freshchat_chat_deeplink_faq);
    this.messageClickListener = messageClickListener;
    this.messageActionHandler = messageActionHandler;
    this.messageEventListener = messageEventListener;
    this.lineSpacingExtra = ThemeUtils2.getDimensionPixelSize(context, R.dimen.freshchat_message_view_line_spacing_extra);
    this.lineSpacingMultiplier = ThemeUtils2.getTypedValue(res, R.dimen.freshchat_message_view_line_spacing_multiplier).getFloat();
    this.uploadSuccessDescription = res.getString(R.string.freshchat_content_description_upload_status_success);
    this.uploadPendingDescription = res.getString(R.string.freshchat_content_description_upload_status);
  }

  /** Submits the messages without a commit callback.
   * @param messages
   * @param loadStatus
   */
  public void submitMessages(@NonNull List<Message> messages, @NonNull Status loadStatus) {
    submitMessagesWithCallback(messages, loadStatus, null);
  }

  /**
   * Builds a fresh item list on each call. For example three messages with LOADING_MORE give
   * [loading, m1, m2, m3]; with ERROR or NO_INTERNET they give [error, m1, m2, m3]; any other
   * status adds no extra row. The callback runs once ListAdapter has committed the new list.
   */
  public void submitMessagesWithCallback(@NonNull List<Message> messages, @NonNull Status loadStatus, @Nullable Runnable callback) {
    // Stored before submitList so that the error row, which is bound after the diff commits, sees
    // the new status.
    this.loadStatus = loadStatus;
    List<MessageListItem> items = new ArrayList<>();

    for(Message message : messages) {
      // A view type of -1 marks an ordinary message row, whose real type getItemViewType resolves
      // from the message.
      items.add(new MessageListItem(message, -1));
    }

    // The extra row goes in at index 0, before every message, and its null message is what makes
    // each message branch of onBindViewHolder skip it.
    if(loadStatus == Status.LOADING_MORE) {
      //load more item
      items.add(0, new MessageListItem(null, 1001));
    } else if(loadStatus == Status.ERROR || loadStatus == Status.NO_INTERNET) {
      //error
      items.add(0, new MessageListItem(null, 1002));
    }

    submitList(items, callback);
  }



  /**
   * The loading and error rows keep their fixed codes. Any other row's type depends on its
   * message, on whether it is the last row, and on chipsEnabled.
   */
  @Override
  public int getItemViewType(int position) {

    MessageListItem item = getItem(position);

    if(item.getViewType() == 1002) {
      return 1002;
    }

    if(item.getViewType() == 1001) {
      return 1001;
    }

    // This flag is shared adapter state, not per row: it is reset here and set again only when the
    // current row resolves to CAROUSEL_MULTI_SELECT; onBindViewHolder uses the holder's view type
    // instead.
    isCarouselMultiSelect = false;
    // Computed against the current list size, so once a message is added after it, the former last
    // row can resolve to a different type on its next layout.
    boolean isLastItem = position == getItemCount() - 1;
    MessageViewTypeResolver.ViewType type = MessageViewTypeResolver.resolveViewType(item.getMessage(), isLastItem, chipsEnabled);
    if (type == MessageViewTypeResolver.ViewType.CAROUSEL_MULTI_SELECT) isCarouselMultiSelect = true;

    return MessageViewTypeResolver.resolveViewType(item.getMessage(), isLastItem, chipsEnabled).getValue();
  }

  /**
   * Branches on the holder's class, not the view type. The order matters:
   * CarouselMessageViewHolder and ChipsViewHolder both extend MessageViewHolder and must be tested
   * before it. Any exception during binding is logged and swallowed, so a row may be left partly
   * bound instead of crashing the list.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    try {
      // getMessage() is null for the loading and error rows, hence the null check in each message
      // branch.
      Message message = getItem(position).getMessage();

      if (viewHolder instanceof CarouselMessageViewHolder) {
        if (message != null) {
          CarouselMessageViewHolder carouselMessageViewHolder = (CarouselMessageViewHolder) viewHolder;
          List<MessageFragment> fragments = MessageViewTypeResolver.getCarouselFragments(message);
          if (CollectionUtils.isNotEmpty(fragments)) {
            // Resolved with isLastItem and chips both false, so this type reflects only the
            // message's content, not its place in the list.
            MessageViewTypeResolver.ViewType type = MessageViewTypeResolver.resolveViewType(message, false, false);
            // Passed to CarouselAdapter as its link flag; it is true only for messages the user
            // sent.
            boolean processLinkUrl = message.isUserMessage();
            // When this row's view type is multi-select, stored card selections are pushed back
            // onto the fragments by index before the adapter is rebuilt.
            if (viewHolder.getItemViewType() == carouselMultiSelectViewType) {
              /** attempting at selecting the selected carousel items upon viewtype change **/
              if (selectedCarouselPositions == null || selectedCarouselPositions.size() == 0) {
              } else {
                // Restores selections by index: fragment i takes the stored flag at key i, and a
                // key that was never stored reads as false. The cast requires each carousel
                // fragment to be a CarouselCardDefaultFragment.
                for (int i = 0; i < fragments.size(); i++) {
                  ((CarouselCardDefaultFragment) fragments.get(i))
                      .setSelected(selectedCarouselPositions.get(i));
                }
              }
              // A new CarouselAdapter is built on every bind and stored in the field, so
              // getCarouselAdapter returns the latest one.
              carouselAdapter = new CarouselAdapter(context, fragments, buttonListener, linkListener,
                  MessageViewTypeResolver.ViewType.CAROUSEL_MULTI_SELECT, processLinkUrl);
            } else {
              carouselAdapter = new CarouselAdapter(context, fragments, buttonListener, linkListener,
                  type, processLinkUrl);
            }
            carouselRecycler = carouselMessageViewHolder.getCarouselRecycler();
            carouselMessageViewHolder.getCarouselRecycler().setAdapter(carouselAdapter);
          }
          // Only carousel rows notify messageBoundListener; no other branch calls it.
          if(messageBoundListener != null) {
            messageBoundListener.onMessageBound(message);
          }
          // The carousel holder is also a MessageViewHolder, so bubble, avatar, time and
          // long-press binding run after the cards are set.
          bindMessageView((MessageViewHolder) viewHolder, message);
        }
      } else if (viewHolder instanceof ChipsViewHolder) {
        if (message != null) {
          // Chips are drawn only when this row's message equals the message of the list's last
          // item. An earlier chip-type row still gets its bubble but no chips from this bind.
          Message lastMessage = getCurrentList().get(CollectionUtils.size(getCurrentList()) - 1).getMessage();
          if (message.equals(lastMessage)) {
            // Resolved as the last item with chipsEnabled false. bindChips draws multi-select or
            // single-select chips according to this type, and for any other type it draws none but
            // still shows the container.
            MessageViewTypeResolver.ViewType type = MessageViewTypeResolver.resolveViewType(message, true, false);
            bindChips((ChipsViewHolder) viewHolder, message, type);
          }
          bindMessageView((MessageViewHolder) viewHolder, message);
        }
      } else if (viewHolder instanceof MessageViewHolder) {
        if (message != null) {
          bindMessageView((MessageViewHolder) viewHolder, message);
        }
      } else if (viewHolder instanceof CarouselCardViewHolder) {
        if (message != null) {
          // Clears the shared flag, since a selected-card row is not a multi-select carousel.
          isCarouselMultiSelect = false;
          CarouselCardViewHolder carouselCardViewHolder = (CarouselCardViewHolder) viewHolder;
          List<MessageFragment> messageFragments = message.getMessageFragments();
          // Every default card in a selected-card row is marked selected before CarouselAdapter
          // receives the fragments.
          for (MessageFragment item: messageFragments) {
            if (item instanceof CarouselCardDefaultFragment) {
              ((CarouselCardDefaultFragment) item).setSelected(true);
            }
          }
          if (CollectionUtils.isNotEmpty(messageFragments)) {
            MessageViewTypeResolver.ViewType type = MessageViewTypeResolver.resolveViewType(message, false, false);
            boolean processLinkUrl = message.isUserMessage();
            CarouselAdapter carouselAdapter = new CarouselAdapter(context, messageFragments, buttonListener, linkListener, type, processLinkUrl);
            carouselCardViewHolder.getCarouselRecycler().setAdapter(carouselAdapter);
          }
          // The status view of this layout is checked for null before use, unlike the calendar
          // holder's.
          if(carouselCardViewHolder.getUploadStatusView() != null) {
            carouselCardViewHolder.getUploadStatusView().setImageDrawable(getUploadStatusDrawable(message.getUploadState()));
            carouselCardViewHolder.getUploadStatusView().setContentDescription(getUploadStatusDescription(message.getUploadState()));
          }
          setTimestamp(context, carouselCardViewHolder.getTimeView(), message.getCreatedMillis());
        }
      } else if (viewHolder instanceof CalendarEventViewHolder) {
        if (message != null) {
          CalendarEventViewHolder calendarEventViewHolder = (CalendarEventViewHolder) viewHolder;
          CalendarEventFragment calendarEventFragment = CalendarEventUtils.getCalendarEventFragment(message);
          if (calendarEventFragment != null) {
            // A new view model is built on each bind from the fragment, the upload flag and the
            // message's participant. With no calendar fragment the card's model is not touched,
            // but the status icon and time are still updated.
            CalendarEventViewModel calendarEventViewModel = new CalendarEventViewModel(context);
            calendarEventViewModel.setCalendarEventFragment(calendarEventFragment);
            calendarEventViewModel.setUploaded(message.isUploaded());
            Participant participant = CalendarEventUtils.getParticipant(participants, message);
            calendarEventViewModel.setParticipant(participant);
            calendarEventViewHolder.bindCalendarModel(calendarEventViewModel);
          }
          calendarEventViewHolder.getUploadStatusView().setImageDrawable(getUploadStatusDrawable(message.getUploadState()));
          calendarEventViewHolder.getUploadStatusView().setContentDescription(getUploadStatusDescription(message.getUploadState()));
          setTimestamp(context, calendarEventViewHolder.getTimeView(), message.getCreatedMillis());
        }
      } else if (viewHolder instanceof LoadingViewHolder){
        // Binding the loading row records LOADING_MORE as the adapter's status, replacing whatever
        // was submitted.
        this.loadStatus = Status.LOADING_MORE;

      } else if (viewHolder instanceof LoadErrorViewHolder) {
        ((LoadErrorViewHolder) viewHolder).bind(loadStatus, messageEventListener);
      }
    } catch (Exception e) { ErrorLogger.log(e); }

  }


  /**
   * Sets every view property it touches on both the sent and the received path, because holders
   * are recycled between user and agent messages and any property left unset would keep the
   * previous row's state.
   */
  private void bindMessageView(@NonNull MessageViewHolder viewHolder, @NonNull Message message) {
    boolean isSentMessage = message.isUserMessage();
    boolean isAvatarAvailable = false;
    boolean showNewMessageDivider = false;
    if (isSentMessage) {
      viewHolder.getRootLayout().setHorizontalGravity(Gravity.END);
      Drawable backgroundDrawable = ThemeUtils2.getDrawable(context, rightBubbleAttr);
      if (backgroundDrawable != null) {
        viewHolder.getContentWrapper().setBackground(backgroundDrawable);
      }
      viewHolder.getAvatarView().setVisibility(View.GONE);
      viewHolder.getUserNameView().setVisibility(View.GONE);
      viewHolder.getUploadStatusView().setVisibility(View.VISIBLE);
      LinearLayout.LayoutParams timeStatusParams = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      timeStatusParams.gravity = Gravity.END;
      // Only the sent path sets this right margin; the received path builds new params without
      // one, so a recycled holder loses it.
      timeStatusParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.freshchat_time_status_layout_right_margin);
      viewHolder.getTimeStatusView().setLayoutParams(timeStatusParams);
      viewHolder.getUploadStatusView().setImageDrawable(getUploadStatusDrawable(message.getUploadState()));
      viewHolder.getUploadStatusView().setContentDescription(getUploadStatusDescription(message.getUploadState()));
      // Messages the user sent never get the show-original toggle.
      SystemBarUtils.hide(viewHolder.getShowOriginalButton());
      int maxLeftMargin = context.getResources().getDimensionPixelSize(R.dimen.freshchat_message_item_user_start_margin);
      // The received branch passes the same two kinds of value in the opposite order, with the
      // 20%-of-width value last.
      SystemBarUtils.setHorizontalMargins(context, viewHolder.getRootLayout(), maxBubbleWidth, maxLeftMargin);
      SystemBarUtils.setTextAppearance(context, viewHolder.getTimeView(), R.attr.freshchatUserMessageTimeTextStyle);
    } else {
      // This flag holds whether the message has a translation. It later decides whether the
      // show-original toggle appears and is passed to the fragment views as their hasAvatar
      // argument.
      isAvatarAvailable = ChatMessageUtils.hasTranslation(context, message);
      // Only received messages can carry the new-messages divider.
      showNewMessageDivider = isNewMessageDivider(message);
      viewHolder.getRootLayout().setHorizontalGravity(Gravity.START);
      Drawable backgroundDrawable = ThemeUtils2.getDrawable(context, leftBubbleAttr);
      if (backgroundDrawable != null) {
        viewHolder.getContentWrapper().setBackground(backgroundDrawable);
      }
      bindAvatar(viewHolder, message);
      LinearLayout.LayoutParams timeStatusParams = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      timeStatusParams.gravity = Gravity.START;
      viewHolder.getTimeStatusView().setLayoutParams(timeStatusParams);
      // resolveSenderName always returns a non-empty name when defaultAgentName is non-empty, so
      // the name line is hidden only when the default name itself is empty.
      String sender = resolveSenderName(message, showAgentAvatar, defaultAgentName);
      if (StringUtils2.isNotEmpty(sender)) {
        viewHolder.getUserNameView().setVisibility(View.VISIBLE);
        viewHolder.getUserNameView().setText(sender);
      } else {
        viewHolder.getUserNameView().setVisibility(View.GONE);
      }

      viewHolder.getUploadStatusView().setVisibility(View.GONE);
      // Holds a dimension resource id, not pixels, and is converted on the next line. The agent
      // start margin applies when avatars show; the invisible-avatar margin applies otherwise.
      int minRightMargin = R.dimen.freshchat_message_item_agent_info_invisible_start_margin;
      if (avatarVisible) {
        minRightMargin = R.dimen.freshchat_message_item_agent_start_margin;
      }
      int minLeftMargin = context.getResources().getDimensionPixelSize(minRightMargin);
      SystemBarUtils.setHorizontalMargins(context, viewHolder.getRootLayout(), minLeftMargin, maxBubbleWidth);
      SystemBarUtils.setTextAppearance(context, viewHolder.getTimeView(), R.attr.freshchatTeamMemberMessageTimeTextStyle);
      // Must run after the margins above: for a translated message it resets the root margins to
      // leave room for the toggle button.
      bindOriginalContentToggle(viewHolder, message, isAvatarAvailable);
      // Set here from the panel's current visibility, then set again at the end, after
      // bindExpandedContent may have opened the panel.
      setOriginalToggleDescription(viewHolder.getShowOriginalButton(), viewHolder.getOriginalContainer().getVisibility() == View.VISIBLE);
    }
    if (showNewMessageDivider) {
      SystemBarUtils.show(viewHolder.getNewMessagesDivider());
    } else {
      SystemBarUtils.hide(viewHolder.getNewMessagesDivider());
    }
    // The original panel is hidden on every bind and reopened below only for ids in
    // selectedMessageIds, so a recycled holder does not keep another message's original content.
    SystemBarUtils.hide(viewHolder.getOriginalContainer());
    viewHolder.getTimeView().setVisibility(View.VISIBLE);
    // Rebuilds the main fragment views from scratch. The last argument turns on the translation
    // section in the main bubble, while the expanded panel passes false.
    bindFragments(viewHolder.getFragmentWrapper(), message, isAvatarAvailable, isSentMessage, true);
    // Bind expanded message if expanded
    if (selectedMessageIds.contains(message.getId())) {
      bindExpandedContent(viewHolder, message, isAvatarAvailable);
    }
    setOriginalToggleDescription(viewHolder.getShowOriginalButton(), viewHolder.getOriginalContainer().getVisibility() == View.VISIBLE);
    // Runs after bindFragments because it either appends an invite view to the newly built wrapper
    // or styles the text view inside it.
    bindCalendarAction(message, viewHolder.getFragmentWrapper());
    setTimestamp(context, viewHolder.getTimeView(), message.getCreatedMillis());
    bindAgentProfileClick(viewHolder, message);
    bindLongClickListeners(viewHolder, message);
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
    if (viewType == carouselViewType || viewType == carouselReadOnlyViewType || viewType == carouselMultiSelectViewType) {
      View itemView = LayoutInflater.from(context).inflate(R.layout.freshchat_listitem_carousel, parent, false);
      CarouselMessageViewHolder viewHolder = new CarouselMessageViewHolder(itemView);
      // Each carousel holder gets its own horizontal LinearLayoutManager, but the spacing
      // decoration is one shared object.
      LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
      RecyclerView carouselRecycler = viewHolder.getCarouselRecycler();
      carouselRecycler.setLayoutManager(layoutManager);
      // Nested scrolling is turned off so this inner horizontal list does not pass nested scroll
      // events to the outer list.
      carouselRecycler.setNestedScrollingEnabled(false);
      carouselRecycler.addItemDecoration(carouselCardSpacing);
      // Must run before the padding below is chosen, because the first message-style holder
      // created is what fixes avatarVisible.
      ensureAvatarVisibility(viewHolder);
      // With avatars visible the layout's own left padding is kept; otherwise the invisible-avatar
      // margin replaces it.
      int paddingLeft = avatarVisible ? carouselRecycler.getPaddingLeft() : context.getResources().getDimensionPixelSize(R.dimen.freshchat_message_item_agent_info_invisible_start_margin);
      SystemBarUtils.setPadding(context, carouselRecycler, paddingLeft, carouselRecycler.getPaddingTop(), carouselRecycler.getPaddingRight(), carouselRecycler.getPaddingBottom());
      return viewHolder;
    } else if (viewType == carouselCardViewType) {
      View itemView = layoutInflater.inflate(R.layout.freshchat_listitem_carousel_card, parent, false);
      CarouselCardViewHolder viewHolder = new CarouselCardViewHolder(itemView);
      LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
      RecyclerView carouselRecycler = viewHolder.getCarouselRecycler();
      carouselRecycler.setLayoutManager(layoutManager);
      carouselRecycler.addItemDecoration(carouselVerticalSpacing);
      return viewHolder;
    } else if (viewType == calendarEventViewType) {
      View itemView = layoutInflater.inflate(R.layout.freshchat_list_item_calendar_event, parent, false);
      return new CalendarEventViewHolder(itemView);
    } else if (viewType == singleSelectButtonViewType) {
      View itemView = layoutInflater.inflate(R.layout.freshchat_flowlayout_buttons, parent, false);
      ChipsViewHolder viewHolder = new ChipsViewHolder(itemView);
      ensureAvatarVisibility(viewHolder);
      return viewHolder;
    } else if(viewType == multiSelectCheckedViewType) {
      View itemView = layoutInflater.inflate(R.layout.freshchat_flowlayout_buttons, parent, false);
      ChipsViewHolder viewHolder = new ChipsViewHolder(itemView);
      ensureAvatarVisibility(viewHolder);
      return viewHolder;
    } else if(viewType == multiSelectButtonsViewType) {
      View itemView = layoutInflater.inflate(R.layout.freshchat_flowlayout_buttons, parent, false);
      ChipsViewHolder viewHolder = new ChipsViewHolder(itemView);
      ensureAvatarVisibility(viewHolder);
      return viewHolder;
    } else if(viewType == 1002) {
      //error
      View itemView = layoutInflater.inflate(R.layout.freshchat_load_messages_layout, parent, false);
      // The error and loading rows share one layout and differ only in the text set here and in
      // the holder class.
      TextView errorText = (TextView) itemView.findViewById(R.id.freshchat_load_messages_text);
      errorText.setText(R.string.freshchat_loading_more_messages_failed);
      return new LoadErrorViewHolder(itemView, errorText);
    } else if(viewType == 1001) {
      //loading item
      View itemView = layoutInflater.inflate(R.layout.freshchat_load_messages_layout, parent, false);
      TextView label = (TextView) itemView.findViewById(R.id.freshchat_load_messages_text);
      label.setText(R.string.freshchat_loading_more_messages);
      return new LoadingViewHolder(itemView);
    } else {
      View itemView = layoutInflater.inflate(R.layout.freshchat_list_item_with_new_message_divider, parent, false);
      MessageViewHolder viewHolder = new MessageViewHolder(itemView);
      ensureAvatarVisibility(viewHolder);
      return viewHolder;
    }
  }

  public void setSelectionEnabled(boolean value) {
    this.selectionEnabled = value;
  }

  /**
   * Reads the avatar view's visibility from the newly inflated layout once. Later holders, and the
   * visibility changes bindAvatar makes, never change the cached value, so whichever layout is
   * inflated first decides it for all rows.
   */
  private void ensureAvatarVisibility(@NonNull MessageViewHolder viewHolder) {
    if (avatarVisible == null) {
      avatarVisible = (viewHolder.getAvatarView().getVisibility() == View.VISIBLE);
    }
  }

  /**
   * A new listener is made on each bind so it holds this row's message. The root and the fragment
   * wrapper both get it, each reporting the message with selectable true.
   */
  private void bindLongClickListeners(@NonNull MessageViewHolder viewHolder, @NonNull Message message) {
    MessageLongClickListener messageLongClickListener = new MessageLongClickListener(message, messageClickListener, true);
    viewHolder.getRootLayout().setOnLongClickListener(messageLongClickListener);
    viewHolder.getFragmentWrapper().setOnLongClickListener(messageLongClickListener);
  }

  /**
   * Takes effect on the next bind; this setter does not refresh rows already on screen.
   */
  public void setNewMessageAlias(@NonNull String alias) {
    this.newMessageAlias = alias;
  }

  /**
   * Clears and refills the flow layout on each bind, and sets its RTL direction from the context
   * each time.
   */
  private void bindChips(@NonNull ChipsViewHolder holder, @NonNull Message message, MessageViewTypeResolver.ViewType type) {
    FlowLayout chipsContainer = holder.getChipsLayout();
    // The tag is a fixed prefix plus the message id, for example CHIPS_CONTAINER42 for id 42.
    chipsContainer.setTag("CHIPS_CONTAINER" + message.getId());
    chipsContainer.removeAllViews();
    chipsContainer.setRtl(DisplayUtils.isRtl(context));

    if (type == MessageViewTypeResolver.ViewType.MULTI_SELECT_CHECKED_BUTTON || type == MessageViewTypeResolver.ViewType.MULTI_SELECT_BUTTONS) {
      // The analytics flag is true for multi-select chips and false for single-select.
      AnalyticsTracker.trackChipsShown(context, true);
      bindSelectedButtons(chipsContainer, type);
    } else if (type == MessageViewTypeResolver.ViewType.SINGLE_SELECT_BUTTON) {
      AnalyticsTracker.trackChipsShown(context, false);
      bindQuickReplies(chipsContainer, message, type);
    }
    SystemBarUtils.show(chipsContainer);
  }

  /**
   * Multi-select chips come from the process-wide SelectedFragmentStore. The store is filled from
   * the current list only when it is empty, so a non-empty store is used as it is, even after a
   * new list is submitted.
   */
  private void bindSelectedButtons(FlowLayout chipsContainer, final MessageViewTypeResolver.ViewType type) {
    if (CollectionUtils.isEmpty(SelectedFragmentStore.getInstance().getButtonFragments())) {
      SelectedFragmentStore.getInstance().setButtonFragments(conversationViewModel.extractButtonFragments(getCurrentList()));
    }
    if (!CollectionUtils.isEmpty(SelectedFragmentStore.getInstance().getButtonFragments())) {
      int noOfChips = 0;
      boolean breakFlag = false;
      for (final MessageFragment messageFragment : SelectedFragmentStore.getInstance().getButtonFragments()) {
        // Each stored fragment is cast to MultiSelectCheckedButtonFragment, and its
        // BUTTON_CALLBACK section supplies the labels. An empty section ends the whole method, so
        // fragments after it get no chips.
        List<MessageFragment> selectedButtonList = ((MultiSelectCheckedButtonFragment) messageFragment).getFragmentsForSection(SectionKey.BUTTON_CALLBACK);
        if (CollectionUtils.isEmpty(selectedButtonList)) {
          return;
        }
        for (final MessageFragment fragment : selectedButtonList) {
          if (fragment instanceof CallbackButtonFragment) {
            final String label = ((CallbackButtonFragment) fragment).getLabel();
            if (!StringUtils2.isEmpty(label)) {
              // The count runs across all stored fragments: once ten labels have been added, the
              // next label anywhere becomes the more chip and both loops stop. Each chip is tied
              // to the outer fragment, not to the button that gave its label, so all chips from
              // one fragment share its selection.
              addChip(noOfChips >= maxChips, chipsContainer, label, type, messageFragment);
              if (noOfChips >= maxChips) {
                breakFlag = true;
                break;
              }
              noOfChips++;
            }
          }
        }
        if (breakFlag) {
          break;
        }
      }
    } else {
      return;
    }
  }

  /**
   * With shouldAddMoreChip true, the label and fragment are ignored and a more chip is added whose
   * tap hands the row type to actionListener.
   */
  private void addChip(boolean shouldAddMoreChip, FlowLayout chipsContainer, @NonNull final String label, final MessageViewTypeResolver.ViewType type, final MessageFragment messageFragment) {
    if (shouldAddMoreChip) {
      View moreChip = createLastChipView();
      chipsContainer.addView(moreChip);
      moreChip.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (actionListener != null) {
            actionListener.onActionSelected(type);
          }
        }
      });
      return;
    }
    // Labels may contain HTML, which is reduced to plain text with newlines turned into spaces and
    // the ends trimmed; for example "<b>Book now</b> " becomes "Book now".
    final String chipText = Html.fromHtml(label).toString().replace("\n", " ").trim();
    final View chip = createChipView(chipText);
    // The first look of the chip comes from the fragment's own selected flag, so a rebind restores
    // it; chips for other fragment types keep the layout's default style.
    if (messageFragment instanceof MultiSelectCheckedButtonFragment) {
      boolean isChipSelected = ((MultiSelectCheckedButtonFragment) messageFragment).isSelected();
      chip.setSelected(isChipSelected);
      if (isChipSelected) {
        SystemBarUtils.setTextAppearance(context, (TextView) chip, R.attr.freshchatSelectedChipViewTextViewStyle);
      } else {
        SystemBarUtils.setTextAppearance(context, (TextView) chip, R.attr.freshchatChipViewTextViewStyle);
      }
    }
    chipsContainer.addView(chip);
    chip.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Single-select hands the label and fragment to chipsListener and hides the whole row, so
        // no second chip can be tapped until the row is bound again. Multi-select toggles the chip
        // and copies the change into the store and into the fragment's flag.
        switch (type){
          case SINGLE_SELECT_BUTTON:
            if (chipsListener != null) {
              chipsListener.onChipSelected(chipsContainer, label, messageFragment);
            }
            SystemBarUtils.hide(chipsContainer);
            break;
          case MULTI_SELECT_CHECKED_BUTTON:
          case MULTI_SELECT_BUTTONS:
              if (messageFragment instanceof MultiSelectCheckedButtonFragment) {
                // The view's selected state is flipped first and then read back, so the branch
                // below follows the new state.
                chip.setSelected(!chip.isSelected());
                if (chip.isSelected()) {
                  SelectedFragmentStore.getInstance().addSelectedFragment((MultiSelectCheckedButtonFragment) messageFragment);
                  ((MultiSelectCheckedButtonFragment) messageFragment).setSelected(true);
                  SystemBarUtils.setTextAppearance(context, (TextView) chip, R.attr.freshchatSelectedChipViewTextViewStyle);
                } else {
                  // Removal from the store goes through unselectFragment, which matches by equals,
                  // before the fragment's own flag is cleared.
                  unselectFragment((MultiSelectCheckedButtonFragment)messageFragment);
                  ((MultiSelectCheckedButtonFragment) messageFragment).setSelected(false);
                  SystemBarUtils.setTextAppearance(context, (TextView) chip, R.attr.freshchatChipViewTextViewStyle);
                }
                // Called after each multi-select toggle, once the store and the fragment flag are
                // already updated.
                if (flowLayoutListener != null) {
                  flowLayoutListener.onFlowLayoutChanged(chipsContainer);
                }
              }
            }
        }
    });
  }

  /**
   * Removes only the first entry equal to the fragment, so if the same fragment was stored twice
   * one copy remains. A null fragment or an empty store leaves the store unchanged.
   */
  private void unselectFragment(@Nullable MultiSelectCheckedButtonFragment fragment) {
    List<MultiSelectCheckedButtonFragment> messageList = SelectedFragmentStore.getInstance().getSelectedFragments();
    if (!CollectionUtils.isEmpty(messageList) && fragment != null) {
      for (int i = 0; i < messageList.size(); i++) {
        if (messageList.get(i).equals(fragment)) {
          SelectedFragmentStore.getInstance().removeSelectedFragment(messageList.get(i));
          break;
        }
      }
    }
  }

  /**
   * Sorts the list from getSelectedFragments() by the DISPLAY_ORDER section as a number, lowest
   * first; for example orders "3" and "1" compare as 3 - 1 = 2, so the second comes first. A
   * missing value, or one that fails to parse (the error is logged), compares as equal, and
   * Collections.sort keeps equal pairs in their existing order.
   */
  public void sortSelectedFragments () {
    Collections.sort(SelectedFragmentStore.getInstance().getSelectedFragments(),
        new Comparator<MultiSelectCheckedButtonFragment>() {
      @Override
      public int compare(MultiSelectCheckedButtonFragment obj1, MultiSelectCheckedButtonFragment obj2) {
        try {
          String displayOrderObj1 = SectionValueReader.getSectionValue(obj1, SectionKey.DISPLAY_ORDER);
          String displayOrderObj2 = SectionValueReader.getSectionValue(obj2, SectionKey.DISPLAY_ORDER);
          if (displayOrderObj1 != null &&
              displayOrderObj2 != null) {
            return Integer.parseInt(displayOrderObj1) - Integer.parseInt(displayOrderObj2);
          }
        } catch (Exception e) { ErrorLogger.log(e); }
        return 0;
      }
    });
  }

  /**
   * Looks for a collection with findCollection first, then with findCollectionFragment and true.
   * Only QuickReplyButtonFragment and CallbackButtonFragment children with non-empty labels become
   * chips, capped at ten plus one more chip as in the multi-select case.
   */
  private void bindQuickReplies(
      FlowLayout chipsContainer,
      Message message,
      final MessageViewTypeResolver.ViewType type
  ) {
    CollectionFragment collection = MessageViewTypeResolver.findCollection(message);
    if (collection == null) {
      collection = MessageViewTypeResolver.findCollectionFragment(message, true);
    }
    if (collection != null && CollectionUtils.isNotEmpty(collection.getFragments())) {
      int noOfChips = 0;
      for (final MessageFragment fragment : collection.getFragments()) {
        boolean isReadyToRender = false;
        String label = "";
        if (fragment instanceof QuickReplyButtonFragment) {
          // A quick reply takes its label from a QuickReplyViewModel built for that fragment,
          // while a callback button uses its label directly.
          QuickReplyViewModel quickReplyViewModel = new QuickReplyViewModel(context);
          quickReplyViewModel.setQuickReplyFragment((QuickReplyButtonFragment) fragment);
          label = quickReplyViewModel.getLabel();
          isReadyToRender = true;
        } else if (fragment instanceof CallbackButtonFragment) {
          label = ((CallbackButtonFragment) fragment).getLabel();
          isReadyToRender = true;
        }

        if (isReadyToRender && !StringUtils2.isEmpty(label)) {
          addChip(noOfChips >= maxChips, chipsContainer, label, type, fragment);
          if (noOfChips >= maxChips) {
            return;
          }
          noOfChips++;
        }
      }
    }
  }

  /**
   * Inflated with a null parent, so the XML root's layout params are dropped and addView later
   * applies the container's default params.
   */
  private View createLastChipView() {
    return LayoutInflater.from(context).inflate(R.layout.freshchat_message_last_chip_view, null);
  }

  @NonNull
  private View createChipView(@NonNull String label) {
    // Long labels end in an ellipsis; the line limit is not changed here.
    TextView chipText = (TextView) LayoutInflater.from(context).inflate(R.layout.freshchat_message_chip_text, null);
    chipText.setEllipsize(TextUtils.TruncateAt.END);
    chipText.setText(label);
    return chipText;
  }

  /**
   * Returns null for an empty alias or an empty map, and otherwise whatever the map holds for the
   * alias, which may also be null.
   */
  @Nullable
  private Participant findParticipant(@NonNull String alias) {
    if (StringUtils2.isNotEmpty(alias) && CollectionUtils.hasEntries(participants)) {
      return participants.get(alias);
    }
    return null;
  }

  /**
   * With avatars shown and a FREDDY_BOT or BOT message, or user type 2, the participant's first
   * name wins, then the message's own user name, then the default. Every other case, avatars
   * hidden included, gives the default. When the default is empty that branch is skipped, so an
   * empty name comes back even if the participant has one.
   */
  @Nullable
  private String resolveSenderName(
      @Nullable Message message,
      boolean shouldShowAvatar,
      @NonNull String defaultAgentName) {
    if (message == null) {
      return null;
    }
    String name = null;

    Participant participant = findParticipant(message.getMessageUserAlias());
    if (participant != null && StringUtils2.isNotEmpty(participant.getFirstName())) {
      name = participant.getFirstName();
    }
    int messageType = message.getMessageType();
    // Message user type 2 takes this path along with the two bot message types; the same value 2
    // enables the profile click in bindAgentProfileClick.
    if (shouldShowAvatar && (messageType == Message.MessageType.FREDDY_BOT.getIntValue() || messageType ==
        Message.MessageType.BOT.getIntValue() || message.getMessageUserType() == 2 )) {
      if (StringUtils2.isNotEmpty(defaultAgentName)) {
        if (StringUtils2.isNotEmpty(name)) {
          return name;
        } else if (StringUtils2.isNotEmpty(message.getMessageUserName())) {
          return message.getMessageUserName();
        } else {
          return defaultAgentName;
        }
      }
    }
    return defaultAgentName;
  }

  /**
   * Clears the wrapper first, so a recycled holder never keeps an earlier message's fragment
   * views.
   */
  private void bindFragments(
      @NonNull LinearLayout wrapper,
      @NonNull Message message,
      boolean hasAvatar,
      boolean isSentMessage,
      boolean showTranslationSection
  ) {
    wrapper.removeAllViews();

    if (CollectionUtils.isEmpty(message.getMessageFragments())) {
      return;
    }

    // Read-only carousel fragments are skipped, and any fragment the factory returns null for is
    // left out.
    for (MessageFragment fragment : message.getMessageFragments()) {
      if (fragment instanceof CarouselReadOnlyFragment) {
        continue;
      }
      View fragmentHolder = viewFactory.createFragmentView(
          wrapper,
          fragment,
          hasAvatar,
          showTranslationSection,
          isSentMessage,
          message.getAlias(),
          message.getPlaceHolderMeta());
      if (fragmentHolder != null) {
        styleFragmentText(isSentMessage, fragment, fragmentHolder);
        wrapper.addView(fragmentHolder);
      }
    }
  }

  /**
   * Restyles only text, quick-reply and multi-select fragments, through the freshchat_text view,
   * and unknown fragments, through the unsupported-message text view, each with a user or
   * team-member style by sender. Other fragment views keep their own styling, and a holder without
   * the expected text view is left as it is.
   */
  private void styleFragmentText(boolean isSentMessage, @NonNull MessageFragment fragment, @NonNull View holder) {
    TextView textView = null;
    int textStyle = 0;
    if (fragment.getFragmentType() == FragmentType.TEXT.asInt()
        || fragment.getFragmentType() == FragmentType.QUICK_REPLY_BUTTON.asInt()
        || fragment instanceof MultiSelectCheckedButtonFragment) {
      textView = holder.findViewById(R.id.freshchat_text);
      textStyle = isSentMessage ? R.attr.freshchatUserMessageTextStyle
          : R.attr.freshchatTeamMemberMessageTextStyle;
    } else if (fragment instanceof UnknownFragment) {
      textView = holder.findViewById(R.id.freshchat_unknown_fragment_text);
      textStyle = isSentMessage ? R.attr.freshchatUnsupportedUserMessageTextStyle
          : R.attr.freshchatUnsupportedTeamMemberMessageTextStyle;
    }
    if (textView != null) {
      SystemBarUtils.setTextAppearance(context, textView, textStyle);
    }
  }

  /**
   * Avatar and name share one listener, set on every bind, that acts only for messages with user
   * type 2 whose alias maps to a known participant. It records the tap in analytics and, when a
   * redirection URI is set, starts an ACTION_VIEW intent carrying the agent's id, names and email.
   */
  private void bindAgentProfileClick (MessageViewHolder holder, Message message) {
    final Message cmsg = message;
    final View clickableName = holder.userNameView;
    final View clickableAvatar = holder.avatarView;
    View.OnClickListener onAgentProfileClicked = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (cmsg != null && cmsg.getMessageUserType() == 2) {
          Participant participant = findParticipant(message.getMessageUserAlias());
          if (participant != null) {
            AnalyticsTracker.trackAgentProfileClick(context,
                participant.getAlias(),
                participant.getFirstName(),
                participant.getLastName(),
                participant.getEmail());
            String redirectionUri = Freshchat.getInstance(context).getAgentProfileClickRedirectionUri();
            if( !TextUtils.isEmpty(redirectionUri)) {
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectionUri));
              intent.putExtra("FCAgentId", participant.getAlias());
              intent.putExtra("FCAgentFirstName", participant.getFirstName());
              intent.putExtra("FCAgentLastName", participant.getLastName());
              intent.putExtra("FCAgentEmail", participant.getEmail());
              // resolveActivity avoids starting an intent that no app handles; in that case the
              // tap is only logged.
              if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
              } else {
                FreshLog.log(TAG, "No activity found to handle the intent");
              }
            }
          }
        }
      }
    };

    clickableAvatar.setOnClickListener(onAgentProfileClicked);
    clickableName.setOnClickListener(onAgentProfileClicked);
  }

  /**
   * Times of 100 ms or less count as unset and hide the time view, for example a message with
   * createdMillis 0; larger values are formatted by TimeFormatter.
   */
  private void setTimestamp(@NonNull Context context, @NonNull TextView timeView, long timeMillis) {
    if (context == null || timeView == null) {
      return;
    }
    if (timeMillis > 100L) {
      String timestamp = TimeFormatter.formatTime(context, timeMillis);
      timeView.setText(timestamp);
      timeView.setVisibility(View.VISIBLE);
    } else {
      timeView.setVisibility(View.GONE);
    }
  }

  /**
   * The divider goes on the message whose alias equals newMessageAlias, except when that message
   * is the list's first item.
   */
  private boolean isNewMessageDivider(@NonNull Message message) {
    if (StringUtils2.isEmpty(newMessageAlias))
      return false;
    // When the first row is the loading or error row its message is null, so this check cannot
    // suppress the divider and the matching message below it still gets one.
    Message firstMessage = getCurrentList().get(0).getMessage();
    if (firstMessage != null && StringUtils2.areEqual(newMessageAlias, firstMessage.getAlias()))
      return false;
    return StringUtils2.areEqual(message.getAlias(), newMessageAlias);
  }

  private String getDefaultAgentName(@NonNull Context context) {
    return context.getString(R.string.freshchat_default_agent_name);
  }

  /**
   * The avatar is hidden and nothing else is done unless avatarVisible is true. With no URL, the
   * theme icon is used first and the fallback drawable second.
   */
  private void bindAvatar(@NonNull MessageViewHolder holder, @Nullable Message message) {
    try {
      ImageView imageView = holder.getAvatarView();
      if (avatarVisible != null && avatarVisible) {
        imageView.setVisibility(View.VISIBLE);
      } else {
        imageView.setVisibility(View.GONE);
        return;
      }
      String avatarUrl = null;
      if (message != null) {
        Participant participant = findParticipant(message.getMessageUserAlias());
        String participantAvatarUrl = participant != null ? participant.getProfilePicUrl() : null;
        // For FREDDY_BOT messages the message's own profile picture beats the participant's. For
        // other messages the participant's picture is used only when showAgentAvatar is set.
        if (message.getMessageType() == Message.MessageType.FREDDY_BOT.getIntValue()) {
          if (StringUtils2.isNotEmpty(message.getMessageUserProfilePic())) {
            avatarUrl = message.getMessageUserProfilePic();
          } else {
            avatarUrl = participantAvatarUrl;
          }
        } else if (showAgentAvatar) {
          avatarUrl = participantAvatarUrl;
        }
      }
      if (StringUtils2.isNotEmpty(avatarUrl)) {
        // The request takes its size from the view's current width and height, which are 0 before
        // the view's first layout.
        FreshchatImageLoaderRequest request = new FreshchatImageLoaderRequest.Builder(avatarUrl)
            .size(imageView.getWidth(), imageView.getHeight())
            .transformType(FreshchatImageLoaderRequest.TransformType.CIRCULAR)
            .build();
        FreshchatImageLoader imageLoader =
            ImageLoaderProvider.getImageLoader();
        // With no image loader registered, the image view is left as it is.
        if (imageLoader != null) {
          imageLoader.load(request, imageView);
        }
      } else if (defaultAvatarRes > 0) {
        imageView.setImageResource(defaultAvatarRes);
      } else if (defaultAvatarDrawable != null) {
        imageView.setImageDrawable(defaultAvatarDrawable);
      }
    } catch (Exception e) { ErrorLogger.log(e); }
  }

  /**
   * The listener setters, this one included, affect only views bound or tapped afterwards; none of
   * them notifies the adapter.
   */
  public void setChipsListener(@Nullable ChipSelectionListener chipsListener) {
    this.chipsListener = chipsListener;
  }

  public void setFlowLayoutListener(@Nullable ChipsLayoutListener chipsListener) {
    this.flowLayoutListener = chipsListener;
  }

  public void setActionListener(@Nullable ActionTypeListener actionListener) { this.actionListener = actionListener; }

  @NonNull
  public void setButtonListener(@Nullable FragmentActionListener buttonListener) {
    this.buttonListener = buttonListener;
  }

  public void setLinkListener(@Nullable LinkClickListener linkListener) { this.linkListener = linkListener; }

  public void setMessageBoundListener(@Nullable MessageBoundListener messageBoundListener){
    this.messageBoundListener = messageBoundListener;
  }

  /**
   * Does not trigger a rebind; the new value is used the next time getItemViewType runs.
   */
  public void setChipsEnabled(boolean chipsEnabled) {
    this.chipsEnabled = chipsEnabled;
  }

  /**
   * Stored by reference and read by card index when a multi-select carousel is bound.
   */
  public void setSelectedCarouselPositions(SparseBooleanArray selectedCarouselPositions) {
    this.selectedCarouselPositions = selectedCarouselPositions;
  }

  /**
   * Returns the adapter from the latest carousel-row bind, or null before any. Selected-card rows
   * build local adapters that are never returned here.
   */
  public CarouselAdapter getCarouselAdapter () { return carouselAdapter; }

  /**
   * uploadState 1 maps to the sent icon; every other value, 0 and negatives included, shows the
   * pending one.
   */
  @NonNull
  private Drawable getUploadStatusDrawable(int uploadState) {
    return (uploadState == 1) ? sentDrawable : pendingDrawable;
  }

  @NonNull
  private String getUploadStatusDescription(int uploadState) {
    return (uploadState == 1) ? uploadSuccessDescription : uploadPendingDescription;
  }

  /**
   * Called after each multi-select chip toggle with the container whose chips changed.
   */
  public interface ChipsLayoutListener {
    void onFlowLayoutChanged(FlowLayout flowLayout);
  }

  /**
   * Gets single-select chip taps; the row is hidden right after the call.
   */
  public interface ChipSelectionListener {
    void onChipSelected(FlowLayout flowLayout, String label, @Nullable MessageFragment messageFragment);
  }

  /**
   * Gets the row's view type when the more chip is tapped.
   */
  public interface ActionTypeListener {
    void onActionSelected(MessageViewTypeResolver.ViewType type);
  }

  /**
   * Finds every bubble view once when it is created, and its subclasses use the same ids. A layout
   * used with it needs the original-content container, since a view inside it is looked up during
   * construction.
   */
  public static class MessageViewHolder extends RecyclerView.ViewHolder {

    private final ImageView avatarView;

    private final TextView userNameView;

    private final ImageView uploadStatusView;

    private final TextView timeView;

    private final LinearLayout fragmentWrapper;

    private final LinearLayout originalFragmentWrapper;

    private final View newMessagesDivider;

    private final RelativeLayout rootLayout;

    private final LinearLayout contentWrapper;

    private final View showOriginalButton;

    private final LinearLayout timeStatusView;

    private final View originalContainer;

    public MessageViewHolder(View view) {
      super(view);
      rootLayout = (RelativeLayout) view.findViewById(R.id.freshchat_message_root);
      contentWrapper = (LinearLayout) view.findViewById(R.id.freshchat_message_content_wrapper);
      fragmentWrapper = (LinearLayout) view.findViewById(R.id.freshchat_message_fragment_wrapper);
      avatarView = (ImageView) view.findViewById(R.id.freshchat_message_avatar);
      userNameView = (TextView) view.findViewById(R.id.freshchat_message_user_name);
      timeView = (TextView) view.findViewById(R.id.freshchat_message_time);
      uploadStatusView = (ImageView) view.findViewById(R.id.freshchat_message_upload_status);
      showOriginalButton = view.findViewById(R.id.freshchat_show_original_content_btn);
      originalContainer = view.findViewById(R.id.freshchat_original_message_container);
      // Searched inside the original container with the same id as the main wrapper, so it is the
      // panel's own wrapper and not the main one.
      originalFragmentWrapper = originalContainer.findViewById(R.id.freshchat_message_fragment_wrapper);
      timeStatusView = view.findViewById(R.id.freshchat_time_status_view);
      newMessagesDivider = view.findViewById(R.id.freshchat_new_messages_divider_layout);
    }

    public LinearLayout getFragmentWrapper() {
      return fragmentWrapper;
    }

    public TextView getTimeView() {
      return timeView;
    }

    public View getNewMessagesDivider() {
      return newMessagesDivider;
    }

    public View getOriginalContainer() {
      return originalContainer;
    }

    public LinearLayout getOriginalFragmentWrapper() {
      return originalFragmentWrapper;
    }

    public RelativeLayout getRootLayout() {
      return rootLayout;
    }

    public View getShowOriginalButton() {
      return showOriginalButton;
    }

    public LinearLayout getTimeStatusView() {
      return timeStatusView;
    }

    public ImageView getUploadStatusView() {
      return uploadStatusView;
    }

    public TextView getUserNameView() {
      return userNameView;
    }

    public ImageView getAvatarView() {
      return avatarView;
    }

    public LinearLayout getContentWrapper() {
      return contentWrapper;
    }
  }

  /**
   * Consumes the long press only when a listener is set, handing over the message and the
   * selectable flag given at construction.
   */
  public class MessageLongClickListener implements View.OnLongClickListener {

    private final Message message;

    private final MessageActionListener messageListener;

    private final boolean longClickSelectable;

    public MessageLongClickListener(@NonNull Message message, @NonNull MessageActionListener messageActionHandler, boolean isLongPressable) {
      this.longClickSelectable = isLongPressable;
      this.message = message;
      this.messageListener = messageActionHandler;
    }

    /**
     * Returning true consumes the long press, so no click follows it; with no listener it returns
     * false and the press is not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
      if (messageListener != null) {
        messageListener.onMessageAction(message, longClickSelectable);
        return true;
      }
      return false;
    }
  }

  /**
   * Adds the horizontal card recycler on top of the full bubble views, so carousel rows also get
   * avatar, name and time.
   */
  public static class CarouselMessageViewHolder extends MessageViewHolder {
    private final RecyclerView carouselRecycler;

    public CarouselMessageViewHolder(@NonNull View itemView) {
      super(itemView);
      carouselRecycler = itemView.findViewById(R.id.freshchat_message_carousel_recycler_view);
    }

    public RecyclerView getCarouselRecycler() { return carouselRecycler; }
  }

  /**
   * Adds the flow layout that bindChips fills; the rest of the row binds like an ordinary bubble.
   */
  public static class ChipsViewHolder extends MessageViewHolder {
    private final FlowLayout chipsLayout;

    public ChipsViewHolder(@NonNull View itemView) {
      super(itemView);
      chipsLayout = itemView.findViewById(R.id.freshchat_chips_flowlayout);
    }

    @NonNull
    public FlowLayout getChipsLayout() {
      return chipsLayout;
    }
  }

  /**
   * Holder for rows of selected cards: only the vertical card list, the time and a status icon
   * that may be absent.
   */
  public static class CarouselCardViewHolder extends RecyclerView.ViewHolder {

    private final RecyclerView carouselRecycler;
    private final TextView timeView;
    private final ImageView uploadStatusView;

    public CarouselCardViewHolder(@NonNull View itemView) {
      super(itemView);
      carouselRecycler = itemView.findViewById(R.id.freshchat_message_carousel_selected_recycler_view);
      timeView = itemView.findViewById(R.id.freshchat_message_time);
      uploadStatusView = itemView.findViewById(R.id.freshchat_carousel_card_message_upload_status);
    }

    public RecyclerView getCarouselRecycler() { return carouselRecycler; }

    public TextView getTimeView() { return timeView; }

    public ImageView getUploadStatusView() { return uploadStatusView; }
  }

  /**
   * Wraps a calendar card view plus time and status views; bindCalendarModel gives the card a new
   * model.
   */
  public static class CalendarEventViewHolder extends RecyclerView.ViewHolder {

    private final CalendarEventCardView calendarEventView;

    private final TextView timeView;

    private final ImageView uploadStatusView;

    public CalendarEventViewHolder(@NonNull View itemView) {
      super(itemView);
      calendarEventView = itemView.findViewById(R.id.freshchat_calendar_event);
      timeView = itemView.findViewById(R.id.freshchat_message_time);
      uploadStatusView = itemView.findViewById(R.id.freshchat_message_upload_status);
    }

    public TextView getTimeView() {
      return timeView;
    }

    public ImageView getUploadStatusView() {
      return uploadStatusView;
    }

    public void bindCalendarModel(@NonNull CalendarEventViewModel calendarEventViewModel) {
      calendarEventView.setCalendarTimeSlotMessageViewModel(calendarEventViewModel);
    }
  }

  /**
   * Adds a fixed gap to the right and bottom of every item, the last one included. The carousel
   * decorations set one of the two gaps to zero, for example (spacing, 0) for the card strip.
   */
  public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;

    private final int verticalSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
      this.horizontalSpacing = horizontalSpacing;
      this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      if (outRect != null) {
        outRect.right = horizontalSpacing;
        outRect.bottom = verticalSpacing;
      }
    }
  }

  /**
   * Notified from the carousel branch of onBindViewHolder after its cards are set up.
   */
  public interface MessageBoundListener {
    void onMessageBound(@NonNull Message message);
  }

  /**
   * Gets long presses; selectable is true for the main bubble and false for the expanded original
   * content.
   */
  public interface MessageActionListener {
    void onMessageAction(@NonNull Message message, boolean selectable);
  }

  /**
   * An unanswered pending invite gets the invite action view appended after its fragments. A
   * user-cancelled invite instead gets the theme's cancel icon drawn at the start of its text.
   * Other messages are left unchanged.
   */
  private void bindCalendarAction(@NonNull Message message, @NonNull LinearLayout fragmentWrapper) {
    Message.MessageType messageType = Message.MessageType.getMessageTypeFromIntValue(message.getMessageType());

    if (!message.isResponded() && CalendarEventUtils.isPendingCalendarInvite(message)) {
      View actionView = CalendarInviteViewFactory.createInviteView(context, fragmentWrapper, message, messageActionHandler);
      fragmentWrapper.addView(actionView);
    } else if (messageType == Message.MessageType.MESSAGE_TYPE_CALENDER_INVITE_CANCELLED_BY_USER) {
      // The cancelled case needs bindFragments to have built a freshchat_text view in this
      // wrapper.
      TextView chatText = fragmentWrapper.findViewById(R.id.freshchat_text);
      int icon = ThemeUtils2.getResourceIdFromAttr(context, R.attr.freshchatCalendarCancelInviteIcon);
      chatText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(icon), null, null, null);
      chatText.setCompoundDrawablePadding(ThemeUtils2.getDimensionPixelSize(context, R.dimen.freshchat_calendar_cancel_invite_icon_padding));
    }
  }

  /**
   * Builds the original content into the panel's wrapper with the sent flag and the translation
   * section both off, then shows the panel. Called on bind for remembered ids and from the toggle
   * tap.
   */
  private void bindExpandedContent(@NonNull MessageViewHolder viewHolder, @NonNull Message message, boolean isAvatarAvailable) {
    bindFragments(viewHolder.getOriginalFragmentWrapper(), message, isAvatarAvailable, false, false);
    SystemBarUtils.show(viewHolder.getOriginalContainer());
  }

  /**
   * Only messages with a translation get the toggle, and the root margin shrinks by the button
   * width; for example a 216-pixel value minus a 48-pixel button leaves 168. Each tap opens or
   * closes the panel, keeps the id in selectedMessageIds so rebinds match, and updates the
   * accessibility text.
   */
  private void bindOriginalContentToggle(@NonNull MessageViewHolder viewHolder, @NonNull Message message, boolean isAvatarAvailable) {
    final View originalContainer = viewHolder.getOriginalContainer();
    final View showOriginalToggleButton = viewHolder.getShowOriginalButton();
    if (isAvatarAvailable) {
      SystemBarUtils.show(showOriginalToggleButton);
      if (translationToggleSize == 0) {
        // post runs the measurement later on the UI thread, after the button has had a chance to
        // be laid out; the measured width is then kept for every later row.
        showOriginalToggleButton.post(new Runnable() {
          @Override
          public void run() {
            translationToggleSize = showOriginalToggleButton.getWidth();
            // If the translation button is bound,
            // decrease the message wrapper width to accommodate the button
            SystemBarUtils.setHorizontalMargins(context, viewHolder.getRootLayout(),  0, maxBubbleWidth - translationToggleSize);
          }
        });
      } else {
        SystemBarUtils.setHorizontalMargins(context, viewHolder.getRootLayout(),  0, maxBubbleWidth - translationToggleSize);
      }
      showOriginalToggleButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Visibility is read at tap time, so the toggle stays right even when the panel was
          // opened by a rebind rather than by this listener.
          boolean isOriginalVisibile = originalContainer.getVisibility() == View.VISIBLE;
          if (isOriginalVisibile) {
            AnalyticsTracker.trackOriginalContentToggle(context, false);
            selectedMessageIds.remove(message.getId());
            SystemBarUtils.hide(originalContainer);
          } else {
            AnalyticsTracker.trackOriginalContentToggle(context, true);
            // The id is added before the panel is built, so the next bind of this row reopens it;
            // the panel's wrapper then gets its own long-press listener with selectable false.
            selectedMessageIds.add(message.getId());
            bindExpandedContent(viewHolder, message, isAvatarAvailable);
            // add onLongClickListener here
          viewHolder.getOriginalFragmentWrapper().setOnLongClickListener(new MessageLongClickListener(message, messageClickListener, false));
          }
          setOriginalToggleDescription(showOriginalToggleButton, !isOriginalVisibile);
        }
      });
    } else {
      SystemBarUtils.hide(showOriginalToggleButton);
    }
  }

  /**
   * The text names the action a tap will take: hide when the panel is open, show when it is
   * closed.
   */
  private void setOriginalToggleDescription(View originalToggleButton, boolean expanded) {
    if(expanded) {
      originalToggleButton.setContentDescription(context.getString(R.string.freshchat_content_description_hide_original_content));
    } else {
      originalToggleButton.setContentDescription(context.getString(R.string.freshchat_content_description_show_original_content));
    }
  }
}
