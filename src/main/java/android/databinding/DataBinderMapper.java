/*
 * Maps Android layout resources to the binding classes that attach to them, and maps text keys and
 * numeric ids to and from names. getDataBinder takes an R.layout id and a root view and passes
 * them, with the binding component, to the static bind method of the one binding class paired with
 * that id. It returns null when the id is not listed. getLayoutId turns a "layout/<name>_0" string
 * into the same kind of R.layout id, and convertBrIdToString reads a name from a fixed array by
 * index. The class has no instance fields, so each call depends only on its arguments.
 */
package android.databinding;

import quaridor.connectlybase.databinding.AddGroupJoinFormBinding;
import quaridor.connectlybase.databinding.GroupMediaBinding;
import quaridor.connectlybase.databinding.GroupOverviewBinding;
import quaridor.connectlybase.databinding.GroupPrivacySettingsBinding;
import quaridor.connectlybase.databinding.GroupSettingsBinding;
import quaridor.connectlybase.databinding.GroupSubscriberBinding;
import quaridor.connectlybase.databinding.ImageViewBinding;
import quaridor.connectlybase.databinding.LoginBinding;
import quaridor.connectlybase.databinding.MessageForwardBinding;
import quaridor.connectlybase.databinding.MessageInfoBinding;
import quaridor.connectlybase.databinding.PersonalChatBinding;
import quaridor.connectlybase.databinding.PickMultipleImagesBinding;
import quaridor.connectlybase.databinding.PreviewImageBinding;
import quaridor.connectlybase.databinding.ActivityResourceDetailBinding;
import quaridor.connectlybase.databinding.ActivityResourcesBinding;
import quaridor.connectlybase.databinding.ActivityResourcesByCategoryBinding;
import quaridor.connectlybase.databinding.ActivityRestoreHistoryBinding;
import quaridor.connectlybase.databinding.ActivitySelectChatThemeBinding;
import quaridor.connectlybase.databinding.ActivitySelectFolderBinding;
import quaridor.connectlybase.databinding.SelectGroupCategoryBinding;
import quaridor.connectlybase.databinding.SubSettingsBinding;
import quaridor.connectlybase.databinding.SubgroupsBinding;
import quaridor.connectlybase.databinding.TaskResponseMultiChecklistBinding;
import quaridor.connectlybase.databinding.TaskResponseSingleChecklistBinding;
import quaridor.connectlybase.databinding.UpdateGroupBinding;
import quaridor.connectlybase.databinding.UpdateProfileBinding;
import quaridor.connectlybase.databinding.UserProfileBinding;
import quaridor.connectlybase.databinding.AddGroupNameBinding;
import quaridor.connectlybase.databinding.VerificationBinding;
import quaridor.connectlybase.databinding.ViewContactAttachmentBinding;
import quaridor.connectlybase.databinding.DialogAddResourceCategoryBinding;
import quaridor.connectlybase.databinding.AggregationDialogBinding;
import quaridor.connectlybase.databinding.BlockUserTimeSelectionBinding;
import quaridor.connectlybase.databinding.CreateFolderBinding;
import quaridor.connectlybase.databinding.CustomHostBinding;
import quaridor.connectlybase.databinding.DeleteMessagesBinding;
import quaridor.connectlybase.databinding.DestructMessagesTimeBinding;
import quaridor.connectlybase.databinding.MuteTimeSelectionBinding;
import quaridor.connectlybase.databinding.DialogSingleMultiOpinionPollBinding;
import quaridor.connectlybase.databinding.DialogUserProfileBinding;
import quaridor.connectlybase.databinding.FragmentAllInvitesBinding;
import quaridor.connectlybase.databinding.FragmentChatBinding;
import quaridor.connectlybase.databinding.ChatContactFragmentBinding;
import quaridor.connectlybase.databinding.ChatListFragmentBinding;
import quaridor.connectlybase.databinding.ExploreGroupFragmentBinding;
import quaridor.connectlybase.databinding.FavouritesFragmentBinding;
import quaridor.connectlybase.databinding.FilesFragmentBinding;
import quaridor.connectlybase.databinding.GroupInvitesListFragmentBinding;
import quaridor.connectlybase.databinding.GroupJoinRequestsFragmentBinding;
import quaridor.connectlybase.databinding.GroupsFragmentBinding;
import quaridor.connectlybase.databinding.ManageResourceCategoriesFragmentBinding;
import quaridor.connectlybase.databinding.FragmentMediaBinding;
import quaridor.connectlybase.databinding.FragmentMyTopicsBinding;
import quaridor.connectlybase.databinding.FragmentPersonalResourcesBinding;
import quaridor.connectlybase.databinding.ActivityAddGroupTypeBinding;
import quaridor.connectlybase.databinding.FragmentResourceCategoryListBinding;
import quaridor.connectlybase.databinding.FragmentResourceListBinding;
import quaridor.connectlybase.databinding.FragmentResultAggregationBinding;
import quaridor.connectlybase.databinding.FragmentResultAnnouncementBinding;
import quaridor.connectlybase.databinding.FragmentResultBinaryBinding;
import quaridor.connectlybase.databinding.BarChartResultsBinding;
import quaridor.connectlybase.databinding.FragmentResultEventBinding;
import quaridor.connectlybase.databinding.FragmentSelectChatBinding;
import quaridor.connectlybase.databinding.FragmentConfirmBinding;
import quaridor.connectlybase.databinding.FragmentUserIntroductionBinding;
import quaridor.connectlybase.databinding.GridItemAddImageBinding;
import quaridor.connectlybase.databinding.GridItemFeedbackAddImageBinding;
import quaridor.connectlybase.databinding.GridItemGroupCategoryBinding;
import quaridor.connectlybase.databinding.GridItemGroupFilesBinding;
import quaridor.connectlybase.databinding.GridItemGroupMediaBinding;
import quaridor.connectlybase.databinding.GridItemGroupThemeBinding;
import quaridor.connectlybase.databinding.GridItemResourceBinding;
import quaridor.connectlybase.databinding.GridItemResourceCategoryBinding;
import quaridor.connectlybase.databinding.LayoutAddImageCaptionBinding;
import quaridor.connectlybase.databinding.LayoutAttachCuatomMessageDialogTitleBinding;
import quaridor.connectlybase.databinding.LayoutAttachmentBinding;
import quaridor.connectlybase.databinding.ChatThemePreviewBinding;
import quaridor.connectlybase.databinding.CustomMessageHeaderBinding;
import quaridor.connectlybase.databinding.LayoutDialogMessageBinding;
import quaridor.connectlybase.databinding.LayoutDialogRejectInviteBinding;
import quaridor.connectlybase.databinding.LayoutDialogTopLineBinding;
import quaridor.connectlybase.databinding.ActivityAddPersonalResourceBinding;
import quaridor.connectlybase.databinding.LayoutFilePreviewBinding;
import quaridor.connectlybase.databinding.LayoutGroupNavigationProfileBinding;
import quaridor.connectlybase.databinding.GroupTypeInfoBinding;
import quaridor.connectlybase.databinding.ImagePreviewBinding;
import quaridor.connectlybase.databinding.LinkPreviewBinding;
import quaridor.connectlybase.databinding.MessageHeaderBinding;
import quaridor.connectlybase.databinding.MessageInfoActionTitleBinding;
import quaridor.connectlybase.databinding.MessageLastResponseBinding;
import quaridor.connectlybase.databinding.MessageLoadMoreBinding;
import quaridor.connectlybase.databinding.MessageStatusBinding;
import quaridor.connectlybase.databinding.MultiImageMessageBinding;
import quaridor.connectlybase.databinding.PostMessageAttachmentBinding;
import quaridor.connectlybase.databinding.RecyclerViewLayoutBinding;
import quaridor.connectlybase.databinding.TabLayoutBinding;
import quaridor.connectlybase.databinding.TagLayoutBinding;
import quaridor.connectlybase.databinding.UserCommonGroupsBinding;
import quaridor.connectlybase.databinding.UserProfileBinding2;
import quaridor.connectlybase.databinding.ListItemAddValueBinding;
import quaridor.connectlybase.databinding.ListItemChatBinding;
import quaridor.connectlybase.databinding.ListItemChoiceResultBinding;
import quaridor.connectlybase.databinding.ListItemExploreGroupBinding;
import quaridor.connectlybase.databinding.ExternalContactInviteItemBinding;
import quaridor.connectlybase.databinding.GroupBlockedUserItemBinding;
import quaridor.connectlybase.databinding.GroupInviteItemBinding;
import quaridor.connectlybase.databinding.GroupMemberInviteItemBinding;
import quaridor.connectlybase.databinding.GroupPendingInviteItemBinding;
import quaridor.connectlybase.databinding.AddResourceActivityBinding;
import quaridor.connectlybase.databinding.GroupShareItemBinding;
import quaridor.connectlybase.databinding.GroupSubscriberItemBinding;
import quaridor.connectlybase.databinding.JoinFormFieldItemBinding;
import quaridor.connectlybase.databinding.ManageResourceCategoryItemBinding;
import quaridor.connectlybase.databinding.ListItemMaterialBinding;
import quaridor.connectlybase.databinding.ListItemMentionUserBinding;
import quaridor.connectlybase.databinding.MessageItemBinding;
import quaridor.connectlybase.databinding.ListItemMessageAggregationBinding;
import quaridor.connectlybase.databinding.AnnouncementItemBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentAudioBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentContactBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentFileBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentImageBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentLocationBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentMultipleImageBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentVideoBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentVoiceBinding;
import quaridor.connectlybase.databinding.CustomFormMessageItemBinding;
import quaridor.connectlybase.databinding.MessageDatePanelBinding;
import quaridor.connectlybase.databinding.MessageEventBinding;
import quaridor.connectlybase.databinding.MessageForwardGroupBinding;
import quaridor.connectlybase.databinding.ListItemMessageHeaderContainerBinding;
import quaridor.connectlybase.databinding.ListItemMessageLikeDislikePollBinding;
import quaridor.connectlybase.databinding.ListItemMessageLinkBinding;
import quaridor.connectlybase.databinding.MultiOpinionPollItemBinding;
import quaridor.connectlybase.databinding.ListItemMessagePanelBinding;
import quaridor.connectlybase.databinding.AnnouncementDialogBinding;
import quaridor.connectlybase.databinding.ListItemMessagePostBinding;
import quaridor.connectlybase.databinding.ListItemMessageSingleOpinionPollBinding;
import quaridor.connectlybase.databinding.ListItemMessageTaskBinding;
import quaridor.connectlybase.databinding.ListItemMessageUnsupportedBinding;
import quaridor.connectlybase.databinding.ListItemMessageVersionUnsupportedBinding;
import quaridor.connectlybase.databinding.ListItemMyGroupBinding;
import quaridor.connectlybase.databinding.MySubgroupItemBinding;
import quaridor.connectlybase.databinding.ListItemPersonalResourceFolderBinding;
import quaridor.connectlybase.databinding.ListItemPersonalResourcesBinding;
import quaridor.connectlybase.databinding.ListItemPhoneBinding;
import quaridor.connectlybase.databinding.ListItemPollOptionBinding;
import quaridor.connectlybase.databinding.ListItemPostAttachmentBinding;
import quaridor.connectlybase.databinding.ListItemProgressBinding;
import quaridor.connectlybase.databinding.ListItemResourceBinding;
import quaridor.connectlybase.databinding.ListItemResourceCategoryBinding;
import quaridor.connectlybase.databinding.ListItemResultAggregationBinding;
import quaridor.connectlybase.databinding.ListItemResultMultiChoicePeopleBinding;
import quaridor.connectlybase.databinding.ListItemResultSingleChoicePeopleBinding;
import quaridor.connectlybase.databinding.ListItemSearchBinding;
import quaridor.connectlybase.databinding.ListItemSettingsBinding;
import quaridor.connectlybase.databinding.SimpleGroupItemBinding;
import quaridor.connectlybase.databinding.SimpleTextItemBinding;
import quaridor.connectlybase.databinding.TaskItemBinding;
import quaridor.connectlybase.databinding.TaskChecklistItemBinding;
import quaridor.connectlybase.databinding.UserItemBinding;
import quaridor.connectlybase.databinding.ListItemUserIntroductionBinding;
import quaridor.connectlybase.databinding.ListItemUserIntroductionResultBinding;
import quaridor.connectlybase.databinding.ListItemUserMessageStatusBinding;
import quaridor.connectlybase.databinding.MenuBadgeBinding;
import quaridor.connectlybase.databinding.ViewCollapsingToolbarTitleBinding;
import quaridor.connectlybase.databinding.ActivityAttachAggregationBinding;
import quaridor.connectlybase.databinding.ActivityAttachAnnouncementBinding;
import quaridor.connectlybase.databinding.ActivityAttachCustomFormBinding;
import quaridor.connectlybase.databinding.ActivityAttachEventBinding;
import quaridor.connectlybase.databinding.ActivityAttachLikeDislikeBinding;
import quaridor.connectlybase.databinding.ActivityAttachPostBinding;
import quaridor.connectlybase.databinding.ActivityAttachSingleMultiChoiceBinding;
import quaridor.connectlybase.databinding.ActivityAttachTaskBinding;
import quaridor.connectlybase.databinding.ActivityBlockedUsersBinding;
import quaridor.connectlybase.databinding.ActivityChatThemePreviewBinding;
import quaridor.connectlybase.databinding.ActivityCustomFormResponseBinding;
import quaridor.connectlybase.databinding.ActivityCustomNotificationSettingsBinding;
import quaridor.connectlybase.databinding.ActivityDiscussionBinding;
import quaridor.connectlybase.databinding.ActivityFeedbackBinding;
import quaridor.connectlybase.databinding.ActivityFillGroupJoinFormBinding;
import quaridor.connectlybase.databinding.ActivityFrameWithTitleBinding;
import quaridor.connectlybase.databinding.ActivityGroupBlockedUsersBinding;
import quaridor.connectlybase.databinding.ActivityGroupCustomModuleBinding;
import quaridor.connectlybase.databinding.ActivityGroupDetailBinding;
import quaridor.connectlybase.databinding.GroupInviteBinding;

import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

/**
 * Package-private, so only code in the android.databinding package can create or call it. Every
 * lookup is a fixed table written as a switch or an array, so a new layout needs matching entries
 * added to the switches below.
 */
class DataBinderMapper {
  /**
   * A compile-time constant of 16, declared static and final. Java copies such constants into each
   * class that reads them, so a changed value only reaches another class once that class is
   * recompiled.
   */
  final static int TARGET_MIN_SDK = 16;

  /**
   * Takes no arguments and sets nothing, because the class has no instance fields. Any instance
   * behaves the same as any other, so callers may share one or create a new one for each use.
   */
  public DataBinderMapper() {
  }

  /**
   * Chooses the binding class from layoutId alone. The view is only forwarded and never inspected,
   * so a view inflated from a layout other than the one the id names is not detected here.
   * bindingComponent is also passed to bind unchanged. An id that is not listed yields null, so
   * callers must check the result. Each bind result must be assignable to ViewDataBinding, or its
   * return statement would not compile.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants, so this switch only compiles while the R.layout
    // fields are static final ints. Two labels with equal values are a compile error, which keeps
    // each id paired with exactly one class. The cases are in alphabetical order of layout name,
    // but that order has no effect on which case runs.
    switch(layoutId) {
      // The activity_ group starts here. Each case returns at once, so no case falls through and
      // no break is needed. A case added without its return would run the next case's bind
      // instead.
      case R.layout.activity_add_group_join_form:
        return AddGroupJoinFormBinding.bind(view, bindingComponent);
      case R.layout.activity_add_group_name:
        return AddGroupNameBinding.bind(view, bindingComponent);
      case R.layout.activity_add_group_type:
        return ActivityAddGroupTypeBinding.bind(view, bindingComponent);
      case R.layout.activity_add_personal_resource:
        return ActivityAddPersonalResourceBinding.bind(view, bindingComponent);
      // The class name reverses the layout name: activity_add_resource pairs with
      // AddResourceActivityBinding, not ActivityAddResourceBinding. A search for the binding by
      // layout name will miss it, and any rename must keep this pairing.
      case R.layout.activity_add_resource:
        return AddResourceActivityBinding.bind(view, bindingComponent);
      // activity_announcement_dialog binds AnnouncementDialogBinding, which has no Activity
      // prefix. list_item_message_announcement further down binds AnnouncementItemBinding. The two
      // announcement layouts use separate classes and must not be swapped.
      case R.layout.activity_announcement_dialog:
        return AnnouncementDialogBinding.bind(view, bindingComponent);
      // The eight activity_attach_ cases, from aggregation to task, each bind their own
      // ActivityAttach class. Their keys in getLayoutId are spread out rather than grouped, so
      // each one must be found separately when editing.
      case R.layout.activity_attach_aggregation:
        return ActivityAttachAggregationBinding.bind(view, bindingComponent);
      case R.layout.activity_attach_announcement:
        return ActivityAttachAnnouncementBinding.bind(view, bindingComponent);
      case R.layout.activity_attach_custom_form:
        return ActivityAttachCustomFormBinding.bind(view, bindingComponent);
      case R.layout.activity_attach_event:
        return ActivityAttachEventBinding.bind(view, bindingComponent);
      case R.layout.activity_attach_like_dislike:
        return ActivityAttachLikeDislikeBinding.bind(view, bindingComponent);
      case R.layout.activity_attach_post:
        return ActivityAttachPostBinding.bind(view, bindingComponent);
      case R.layout.activity_attach_single_multi_choice:
        return ActivityAttachSingleMultiChoiceBinding.bind(view, bindingComponent);
      case R.layout.activity_attach_task:
        return ActivityAttachTaskBinding.bind(view, bindingComponent);
      // activity_blocked_users and activity_group_blocked_users further down are separate layouts
      // with separate classes, ActivityBlockedUsersBinding and ActivityGroupBlockedUsersBinding.
      // Only the group word tells their labels apart.
      case R.layout.activity_blocked_users:
        return ActivityBlockedUsersBinding.bind(view, bindingComponent);
      case R.layout.activity_chat_theme_preview:
        return ActivityChatThemePreviewBinding.bind(view, bindingComponent);
      case R.layout.activity_custom_form_response:
        return ActivityCustomFormResponseBinding.bind(view, bindingComponent);
      case R.layout.activity_custom_notification_settings:
        return ActivityCustomNotificationSettingsBinding.bind(view, bindingComponent);
      case R.layout.activity_discussion:
        return ActivityDiscussionBinding.bind(view, bindingComponent);
      // The fully qualified name is needed because this class lives in
      // `com.quaridor.premiumapp.databinding` and is not imported. Every other binding from that
      // package below is written the same way. A bare name would fail to resolve.
      case R.layout.activity_feed:
        return com.quaridor.premiumapp.databinding.ActivityFeedBinding.bind(view, bindingComponent);
      case R.layout.activity_feedback:
        return ActivityFeedbackBinding.bind(view, bindingComponent);
      case R.layout.activity_fill_group_join_form:
        return ActivityFillGroupJoinFormBinding.bind(view, bindingComponent);
      case R.layout.activity_frame_with_title:
        return ActivityFrameWithTitleBinding.bind(view, bindingComponent);
      case R.layout.activity_group_blocked_users:
        return ActivityGroupBlockedUsersBinding.bind(view, bindingComponent);
      case R.layout.activity_group_custom_module:
        return ActivityGroupCustomModuleBinding.bind(view, bindingComponent);
      case R.layout.activity_group_detail:
        return ActivityGroupDetailBinding.bind(view, bindingComponent);
      // activity_group_invite binds GroupInviteBinding, while list_item_group_invite binds
      // GroupInviteItemBinding. The names differ only by the Item suffix, so dropping it would
      // bind the row layout with this layout's class.
      case R.layout.activity_group_invite:
        return GroupInviteBinding.bind(view, bindingComponent);
      // From here through activity_group_subscriber, the class names drop the Activity prefix:
      // activity_group_media gives GroupMediaBinding. fragment_media and grid_item_group_media
      // bind FragmentMediaBinding and GridItemGroupMediaBinding, so three media layouts use three
      // separate classes.
      case R.layout.activity_group_media:
        return GroupMediaBinding.bind(view, bindingComponent);
      case R.layout.activity_group_overview:
        return GroupOverviewBinding.bind(view, bindingComponent);
      case R.layout.activity_group_privacy_settings:
        return GroupPrivacySettingsBinding.bind(view, bindingComponent);
      case R.layout.activity_group_settings:
        return GroupSettingsBinding.bind(view, bindingComponent);
      case R.layout.activity_group_subscriber:
        return GroupSubscriberBinding.bind(view, bindingComponent);
      case R.layout.activity_image_view:
        return ImageViewBinding.bind(view, bindingComponent);
      // activity_login and activity_main sit side by side but resolve into different packages.
      // LoginBinding is imported, while ActivityMainBinding is written with its full package name
      // in the next case.
      case R.layout.activity_login:
        return LoginBinding.bind(view, bindingComponent);
      case R.layout.activity_main:
        return com.quaridor.premiumapp.databinding.ActivityMainBinding.bind(view, bindingComponent);
      case R.layout.activity_message_forward:
        return MessageForwardBinding.bind(view, bindingComponent);
      case R.layout.activity_message_info:
        return MessageInfoBinding.bind(view, bindingComponent);
      case R.layout.activity_personal_chat:
        return PersonalChatBinding.bind(view, bindingComponent);
      case R.layout.activity_pick_multiple_images:
        return PickMultipleImagesBinding.bind(view, bindingComponent);
      // activity_premium_group_load resolves into com.quaridor.premiumapp.databinding, as the
      // qualified name on its return shows. Importing a class with the same simple name from
      // another package would not change what this line binds.
      case R.layout.activity_premium_group_load:
        return com.quaridor.premiumapp.databinding.ActivityPremiumGroupLoadBinding.bind(view, bindingComponent);
      case R.layout.activity_preview_image:
        return PreviewImageBinding.bind(view, bindingComponent);
      case R.layout.activity_resource_detail:
        return ActivityResourceDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_resources:
        return ActivityResourcesBinding.bind(view, bindingComponent);
      case R.layout.activity_resources_by_category:
        return ActivityResourcesByCategoryBinding.bind(view, bindingComponent);
      case R.layout.activity_restore_history:
        return ActivityRestoreHistoryBinding.bind(view, bindingComponent);
      case R.layout.activity_select_chat_theme:
        return ActivitySelectChatThemeBinding.bind(view, bindingComponent);
      case R.layout.activity_select_folder:
        return ActivitySelectFolderBinding.bind(view, bindingComponent);
      case R.layout.activity_select_group_category:
        return SelectGroupCategoryBinding.bind(view, bindingComponent);
      case R.layout.activity_sub_settings:
        return SubSettingsBinding.bind(view, bindingComponent);
      case R.layout.activity_subgroups:
        return SubgroupsBinding.bind(view, bindingComponent);
      // The two activity_task_response_ layouts bind TaskResponseMultiChecklistBinding and
      // TaskResponseSingleChecklistBinding. Both drop the Activity prefix and differ only by Multi
      // and Single.
      case R.layout.activity_task_response_multi_checklist:
        return TaskResponseMultiChecklistBinding.bind(view, bindingComponent);
      case R.layout.activity_task_response_single_checklist:
        return TaskResponseSingleChecklistBinding.bind(view, bindingComponent);
      case R.layout.activity_update_group:
        return UpdateGroupBinding.bind(view, bindingComponent);
      case R.layout.activity_update_profile:
        return UpdateProfileBinding.bind(view, bindingComponent);
      // activity_user_profile, dialog_user_profile and layout_user_profile bind
      // UserProfileBinding, DialogUserProfileBinding and UserProfileBinding2. The plain name
      // belongs to this layout, so the 2 suffix further down is all that tells the two profile
      // classes apart.
      case R.layout.activity_user_profile:
        return UserProfileBinding.bind(view, bindingComponent);
      case R.layout.activity_verification:
        return VerificationBinding.bind(view, bindingComponent);
      case R.layout.activity_view_contact_attachment:
        return ViewContactAttachmentBinding.bind(view, bindingComponent);
      // activity_web_url_view is the last activity_ entry. Like activity_feed and activity_main,
      // it binds a class from com.quaridor.premiumapp.databinding.
      case R.layout.activity_web_url_view:
        return com.quaridor.premiumapp.databinding.ActivityWebUrlViewBinding.bind(view, bindingComponent);
      // The dialog_ group runs from here to dialog_user_profile. Not all of its class names start
      // with Dialog. This first one does, but dialog_aggregation, dialog_block_user_time_selection
      // and others below drop the prefix or reorder the words.
      case R.layout.dialog_add_resource_category:
        return DialogAddResourceCategoryBinding.bind(view, bindingComponent);
      // dialog_aggregation binds AggregationDialogBinding, with Dialog placed after the subject.
      // fragment_result_aggregation and list_item_message_aggregation each use their own class for
      // the same subject.
      case R.layout.dialog_aggregation:
        return AggregationDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_block_user_time_selection:
        return BlockUserTimeSelectionBinding.bind(view, bindingComponent);
      // dialog_create_new_folder binds CreateFolderBinding. Both new and Dialog are missing from
      // the class name, so neither name can be derived from the other.
      case R.layout.dialog_create_new_folder:
        return CreateFolderBinding.bind(view, bindingComponent);
      case R.layout.dialog_custom_host:
        return CustomHostBinding.bind(view, bindingComponent);
      case R.layout.dialog_delete_messages:
        return DeleteMessagesBinding.bind(view, bindingComponent);
      // Like the block and mute selectors next to it, this layout loses its Dialog prefix. It
      // binds DestructMessagesTimeBinding, which also drops the word selection.
      case R.layout.dialog_destruct_messages_time_selection:
        return DestructMessagesTimeBinding.bind(view, bindingComponent);
      case R.layout.dialog_mute_time_selection:
        return MuteTimeSelectionBinding.bind(view, bindingComponent);
      case R.layout.dialog_single_multi_opinion_poll:
        return DialogSingleMultiOpinionPollBinding.bind(view, bindingComponent);
      case R.layout.dialog_user_profile:
        return DialogUserProfileBinding.bind(view, bindingComponent);
      // The fragment_ group starts here and ends at fragment_user_introduction. Some classes put
      // Fragment first, as here, and others put it last, as fragment_chat_contact and
      // fragment_chat_list do below.
      case R.layout.fragment_all_invites:
        return FragmentAllInvitesBinding.bind(view, bindingComponent);
      case R.layout.fragment_chat:
        return FragmentChatBinding.bind(view, bindingComponent);
      // fragment_chat_contact binds ChatContactFragmentBinding, the suffix form, while
      // fragment_chat above binds FragmentChatBinding, the prefix form. Both forms are in use, so
      // neither can be assumed when adding a case.
      case R.layout.fragment_chat_contact:
        return ChatContactFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_chat_list:
        return ChatListFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_explore_group:
        return ExploreGroupFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_favourites:
        return FavouritesFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_files:
        return FilesFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_group_invites_list:
        return GroupInvitesListFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_group_join_requests:
        return GroupJoinRequestsFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_groups:
        return GroupsFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_manage_resource_categories:
        return ManageResourceCategoriesFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_media:
        return FragmentMediaBinding.bind(view, bindingComponent);
      case R.layout.fragment_my_topics:
        return FragmentMyTopicsBinding.bind(view, bindingComponent);
      case R.layout.fragment_personal_resources:
        return FragmentPersonalResourcesBinding.bind(view, bindingComponent);
      case R.layout.fragment_resource_category_list:
        return FragmentResourceCategoryListBinding.bind(view, bindingComponent);
      case R.layout.fragment_resource_list:
        return FragmentResourceListBinding.bind(view, bindingComponent);
      // The five fragment_result_ layouts sit together here: aggregation, announcement, binary,
      // choice and event. Four of them bind a FragmentResult class, and the choice layout binds a
      // class of another name.
      case R.layout.fragment_result_aggregation:
        return FragmentResultAggregationBinding.bind(view, bindingComponent);
      case R.layout.fragment_result_announcement:
        return FragmentResultAnnouncementBinding.bind(view, bindingComponent);
      case R.layout.fragment_result_binary:
        return FragmentResultBinaryBinding.bind(view, bindingComponent);
      // fragment_result_choice binds BarChartResultsBinding, a name that shares no word with the
      // layout. This switch is the only place in the class that links the two.
      case R.layout.fragment_result_choice:
        return BarChartResultsBinding.bind(view, bindingComponent);
      case R.layout.fragment_result_event:
        return FragmentResultEventBinding.bind(view, bindingComponent);
      case R.layout.fragment_select_chat:
        return FragmentSelectChatBinding.bind(view, bindingComponent);
      // fragment_select_personal_resource binds FragmentConfirmBinding, a class name unrelated to
      // the layout name. Renaming either side means checking this case and the matching key in
      // getLayoutId together.
      case R.layout.fragment_select_personal_resource:
        return FragmentConfirmBinding.bind(view, bindingComponent);
      case R.layout.fragment_user_introduction:
        return FragmentUserIntroductionBinding.bind(view, bindingComponent);
      // The grid_item_ group starts here. grid_item_add_image and grid_item_feedback_add_image are
      // separate layouts bound to separate classes, and only the feedback word tells their labels
      // apart.
      case R.layout.grid_item_add_image:
        return GridItemAddImageBinding.bind(view, bindingComponent);
      case R.layout.grid_item_feedback_add_image:
        return GridItemFeedbackAddImageBinding.bind(view, bindingComponent);
      case R.layout.grid_item_group_category:
        return GridItemGroupCategoryBinding.bind(view, bindingComponent);
      case R.layout.grid_item_group_files:
        return GridItemGroupFilesBinding.bind(view, bindingComponent);
      case R.layout.grid_item_group_media:
        return GridItemGroupMediaBinding.bind(view, bindingComponent);
      // grid_item_group_theme binds GridItemGroupThemeBinding. The chat theme layouts elsewhere,
      // activity_select_chat_theme and layout_chat_theme_preview, bind their own classes.
      case R.layout.grid_item_group_theme:
        return GridItemGroupThemeBinding.bind(view, bindingComponent);
      // This binding comes from `quaridor.customformfield.databinding`, a third package besides
      // the imported one and `com.quaridor.premiumapp.databinding`. That is why it is written
      // fully qualified.
      case R.layout.grid_item_image:
        return quaridor.customformfield.databinding.GridItemImageBinding.bind(view, bindingComponent);
      // grid_item_resource and grid_item_resource_category differ only by a suffix, as do
      // list_item_resource and list_item_resource_category further down. Each of the four has its
      // own class.
      case R.layout.grid_item_resource:
        return GridItemResourceBinding.bind(view, bindingComponent);
      case R.layout.grid_item_resource_category:
        return GridItemResourceCategoryBinding.bind(view, bindingComponent);
      // The layout_ group starts here and runs to layout_user_profile. This case keeps the Layout
      // prefix in its class name, but several later ones drop it; for example,
      // layout_chat_theme_preview gives ChatThemePreviewBinding.
      case R.layout.layout_add_image_caption:
        return LayoutAddImageCaptionBinding.bind(view, bindingComponent);
      // The layout name, the class LayoutAttachCuatomMessageDialogTitleBinding and the key in
      // getLayoutId all use this same spelling. Changing the resource name alone breaks
      // compilation here, and changing only the key makes its lookup return 0.
      case R.layout.layout_attach_cuatom_message_dialog_title:
        return LayoutAttachCuatomMessageDialogTitleBinding.bind(view, bindingComponent);
      case R.layout.layout_attachment:
        return LayoutAttachmentBinding.bind(view, bindingComponent);
      case R.layout.layout_chat_theme_preview:
        return ChatThemePreviewBinding.bind(view, bindingComponent);
      // layout_custom_message_header binds CustomMessageHeaderBinding, while layout_message_header
      // binds MessageHeaderBinding. The Custom word is the only difference between the two header
      // classes.
      case R.layout.layout_custom_message_header:
        return CustomMessageHeaderBinding.bind(view, bindingComponent);
      case R.layout.layout_dialog_message:
        return LayoutDialogMessageBinding.bind(view, bindingComponent);
      case R.layout.layout_dialog_reject_invite:
        return LayoutDialogRejectInviteBinding.bind(view, bindingComponent);
      case R.layout.layout_dialog_top_line:
        return LayoutDialogTopLineBinding.bind(view, bindingComponent);
      case R.layout.layout_file_preview:
        return LayoutFilePreviewBinding.bind(view, bindingComponent);
      case R.layout.layout_group_navigation_profile:
        return LayoutGroupNavigationProfileBinding.bind(view, bindingComponent);
      case R.layout.layout_group_type_info:
        return GroupTypeInfoBinding.bind(view, bindingComponent);
      // layout_home_footer and layout_home_title both bind classes from
      // com.quaridor.premiumapp.databinding, and each return spells out the package in full.
      case R.layout.layout_home_footer:
        return com.quaridor.premiumapp.databinding.LayoutHomeFooterBinding.bind(view, bindingComponent);
      case R.layout.layout_home_title:
        return com.quaridor.premiumapp.databinding.LayoutHomeTitleBinding.bind(view, bindingComponent);
      case R.layout.layout_image_preview:
        return ImagePreviewBinding.bind(view, bindingComponent);
      case R.layout.layout_link_preview:
        return LinkPreviewBinding.bind(view, bindingComponent);
      case R.layout.layout_message_header:
        return MessageHeaderBinding.bind(view, bindingComponent);
      case R.layout.layout_message_info_action_title:
        return MessageInfoActionTitleBinding.bind(view, bindingComponent);
      case R.layout.layout_message_last_response:
        return MessageLastResponseBinding.bind(view, bindingComponent);
      case R.layout.layout_message_load_more:
        return MessageLoadMoreBinding.bind(view, bindingComponent);
      case R.layout.layout_message_status:
        return MessageStatusBinding.bind(view, bindingComponent);
      case R.layout.layout_multi_image_message:
        return MultiImageMessageBinding.bind(view, bindingComponent);
      case R.layout.layout_post_message_attachment:
        return PostMessageAttachmentBinding.bind(view, bindingComponent);
      // layout_recycler_view binds RecyclerViewLayoutBinding, which moves the word Layout to the
      // end of the class name.
      case R.layout.layout_recycler_view:
        return RecyclerViewLayoutBinding.bind(view, bindingComponent);
      case R.layout.layout_sub_menu_popup:
        return com.quaridor.premiumapp.databinding.LayoutSubMenuPopupBinding.bind(view, bindingComponent);
      // layout_tab and layout_tag differ by one letter, and so do their classes, TabLayoutBinding
      // and TagLayoutBinding. A slip in a return line would bind the other class with no compile
      // error, because both classes exist. A slip in a label would clash with the other label and
      // fail to compile.
      case R.layout.layout_tab:
        return TabLayoutBinding.bind(view, bindingComponent);
      case R.layout.layout_tag:
        return TagLayoutBinding.bind(view, bindingComponent);
      case R.layout.layout_user_common_groups:
        return UserCommonGroupsBinding.bind(view, bindingComponent);
      // layout_user_profile binds UserProfileBinding2. The number is part of the class name as
      // written and separates it from UserProfileBinding, which activity_user_profile binds above.
      case R.layout.layout_user_profile:
        return UserProfileBinding2.bind(view, bindingComponent);
      // The list_item_ group starts here and is the largest. Many of its classes keep the ListItem
      // prefix, but some move Item to the end, such as ExternalContactInviteItemBinding and the
      // group row classes after it.
      case R.layout.list_item_add_value:
        return ListItemAddValueBinding.bind(view, bindingComponent);
      case R.layout.list_item_chat:
        return ListItemChatBinding.bind(view, bindingComponent);
      // list_item_choice_result_by_response binds ListItemChoiceResultBinding, which drops the
      // by_response part, so the class name is shorter than the layout name.
      case R.layout.list_item_choice_result_by_response:
        return ListItemChoiceResultBinding.bind(view, bindingComponent);
      case R.layout.list_item_explore_group:
        return ListItemExploreGroupBinding.bind(view, bindingComponent);
      case R.layout.list_item_external_contact_invite:
        return ExternalContactInviteItemBinding.bind(view, bindingComponent);
      // From list_item_group_blocked_user to list_item_manage_resource_category, the classes drop
      // the ListItem prefix and end in Item instead; for example, this one binds
      // GroupBlockedUserItemBinding.
      case R.layout.list_item_group_blocked_user:
        return GroupBlockedUserItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_group_invite:
        return GroupInviteItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_group_member_invite:
        return GroupMemberInviteItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_group_pending_invite:
        return GroupPendingInviteItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_group_share:
        return GroupShareItemBinding.bind(view, bindingComponent);
      // list_item_group_subscriber binds GroupSubscriberItemBinding. It is a different class from
      // GroupSubscriberBinding, which activity_group_subscriber binds above.
      case R.layout.list_item_group_subscriber:
        return GroupSubscriberItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_join_form_field:
        return JoinFormFieldItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_manage_resource_category:
        return ManageResourceCategoryItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_material:
        return ListItemMaterialBinding.bind(view, bindingComponent);
      case R.layout.list_item_mention_user:
        return ListItemMentionUserBinding.bind(view, bindingComponent);
      // list_item_message binds MessageItemBinding. Many other labels begin with
      // list_item_message_, but the switch matches whole constants, not prefixes, so each of those
      // has its own case.
      case R.layout.list_item_message:
        return MessageItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_aggregation:
        return ListItemMessageAggregationBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_announcement:
        return AnnouncementItemBinding.bind(view, bindingComponent);
      // The eight list_item_message_attachment_ cases, from audio to voice, use one class for each
      // attachment kind. image and multiple_image are separate layouts, each with its own class.
      case R.layout.list_item_message_attachment_audio:
        return ListItemMessageAttachmentAudioBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_attachment_contact:
        return ListItemMessageAttachmentContactBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_attachment_file:
        return ListItemMessageAttachmentFileBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_attachment_image:
        return ListItemMessageAttachmentImageBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_attachment_location:
        return ListItemMessageAttachmentLocationBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_attachment_multiple_image:
        return ListItemMessageAttachmentMultipleImageBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_attachment_video:
        return ListItemMessageAttachmentVideoBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_attachment_voice:
        return ListItemMessageAttachmentVoiceBinding.bind(view, bindingComponent);
      // list_item_message_custom_form binds CustomFormMessageItemBinding. Unlike most of the
      // list_item_message_ classes around it, this name drops ListItem and puts Item last.
      case R.layout.list_item_message_custom_form:
        return CustomFormMessageItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_date_panel:
        return MessageDatePanelBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_event:
        return MessageEventBinding.bind(view, bindingComponent);
      // list_item_message_forward_group binds MessageForwardGroupBinding. This class is separate
      // from MessageForwardBinding, which activity_message_forward binds above.
      case R.layout.list_item_message_forward_group:
        return MessageForwardGroupBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_header_container:
        return ListItemMessageHeaderContainerBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_like_dislike_poll:
        return ListItemMessageLikeDislikePollBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_link:
        return ListItemMessageLinkBinding.bind(view, bindingComponent);
      // The multi and single opinion poll rows are named differently: MultiOpinionPollItemBinding
      // here and ListItemMessageSingleOpinionPollBinding below. Neither name can be predicted from
      // the other, and dialog_single_multi_opinion_poll has a third class.
      case R.layout.list_item_message_multi_opinion_poll:
        return MultiOpinionPollItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_panel:
        return ListItemMessagePanelBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_post:
        return ListItemMessagePostBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_single_opinion_poll:
        return ListItemMessageSingleOpinionPollBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_task:
        return ListItemMessageTaskBinding.bind(view, bindingComponent);
      // list_item_message_unsupported and list_item_message_version_unsupported are two separate
      // layouts with two classes. The version word is the only difference between their labels.
      case R.layout.list_item_message_unsupported:
        return ListItemMessageUnsupportedBinding.bind(view, bindingComponent);
      case R.layout.list_item_message_version_unsupported:
        return ListItemMessageVersionUnsupportedBinding.bind(view, bindingComponent);
      case R.layout.list_item_my_group:
        return ListItemMyGroupBinding.bind(view, bindingComponent);
      // list_item_my_subgroup binds MySubgroupItemBinding, while list_item_my_group above binds
      // ListItemMyGroupBinding. These two neighbouring rows follow different naming forms.
      case R.layout.list_item_my_subgroup:
        return MySubgroupItemBinding.bind(view, bindingComponent);
      // list_item_personal_resource_folder and list_item_personal_resources are separate layouts.
      // The second ends in a plural, and its lookup key in getLayoutId uses the same spelling.
      case R.layout.list_item_personal_resource_folder:
        return ListItemPersonalResourceFolderBinding.bind(view, bindingComponent);
      case R.layout.list_item_personal_resources:
        return ListItemPersonalResourcesBinding.bind(view, bindingComponent);
      case R.layout.list_item_phone:
        return ListItemPhoneBinding.bind(view, bindingComponent);
      case R.layout.list_item_poll_option:
        return ListItemPollOptionBinding.bind(view, bindingComponent);
      case R.layout.list_item_post_attachment:
        return ListItemPostAttachmentBinding.bind(view, bindingComponent);
      case R.layout.list_item_progress:
        return ListItemProgressBinding.bind(view, bindingComponent);
      case R.layout.list_item_resource:
        return ListItemResourceBinding.bind(view, bindingComponent);
      case R.layout.list_item_resource_category:
        return ListItemResourceCategoryBinding.bind(view, bindingComponent);
      case R.layout.list_item_result_aggregation:
        return ListItemResultAggregationBinding.bind(view, bindingComponent);
      // The multi_choice and single_choice people rows bind ListItemResultMultiChoicePeopleBinding
      // and ListItemResultSingleChoicePeopleBinding. The two differ only by Multi and Single.
      case R.layout.list_item_result_multi_choice_people:
        return ListItemResultMultiChoicePeopleBinding.bind(view, bindingComponent);
      case R.layout.list_item_result_single_choice_people:
        return ListItemResultSingleChoicePeopleBinding.bind(view, bindingComponent);
      case R.layout.list_item_search:
        return ListItemSearchBinding.bind(view, bindingComponent);
      // `list_item_setting` and `list_item_settings` are two separate layouts with two separate
      // bindings. The singular one lives in `com.quaridor.premiumapp.databinding` and the plural
      // one is imported from `quaridor.connectlybase.databinding`. A one-letter typo in either
      // label would bind the wrong class.
      case R.layout.list_item_setting:
        return com.quaridor.premiumapp.databinding.ListItemSettingBinding.bind(view, bindingComponent);
      case R.layout.list_item_settings:
        return ListItemSettingsBinding.bind(view, bindingComponent);
      // list_item_simple_group and list_item_simple_text bind SimpleGroupItemBinding and
      // SimpleTextItemBinding, both of which move Item to the end.
      case R.layout.list_item_simple_group:
        return SimpleGroupItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_simple_text:
        return SimpleTextItemBinding.bind(view, bindingComponent);
      // list_item_task binds TaskItemBinding and list_item_task_checklist binds
      // TaskChecklistItemBinding, while list_item_message_task above binds
      // ListItemMessageTaskBinding. That makes three task layouts with three classes.
      case R.layout.list_item_task:
        return TaskItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_task_checklist:
        return TaskChecklistItemBinding.bind(view, bindingComponent);
      // list_item_user binds UserItemBinding. Each of the list_item_user_ entries after it binds
      // its own ListItemUser class.
      case R.layout.list_item_user:
        return UserItemBinding.bind(view, bindingComponent);
      case R.layout.list_item_user_introduction:
        return ListItemUserIntroductionBinding.bind(view, bindingComponent);
      case R.layout.list_item_user_introduction_result:
        return ListItemUserIntroductionResultBinding.bind(view, bindingComponent);
      case R.layout.list_item_user_message_status:
        return ListItemUserMessageStatusBinding.bind(view, bindingComponent);
      // menu_badge binds MenuBadgeBinding from the imported package. The two menu_item_home
      // layouts below bind classes from com.quaridor.premiumapp.databinding.
      case R.layout.menu_badge:
        return MenuBadgeBinding.bind(view, bindingComponent);
      case R.layout.menu_item_home:
        return com.quaridor.premiumapp.databinding.MenuItemHomeBinding.bind(view, bindingComponent);
      case R.layout.menu_item_home_header:
        return com.quaridor.premiumapp.databinding.MenuItemHomeHeaderBinding.bind(view, bindingComponent);
      // view_collapsing_toolbar_title is the last case. A new layout whose name sorts after it
      // goes below this entry to keep the alphabetical order.
      case R.layout.view_collapsing_toolbar_title:
        return ViewCollapsingToolbarTitleBinding.bind(view, bindingComponent);
    }
    // Reached only when no case matched, because every case returns. Any id that is not listed,
    // including 0, ends here with null, and neither the view nor the component is used.
    return null;
  }

  /**
   * This overload takes an array of root views and returns null for every layout id. It does not
   * read the views or bindingComponent, so no layout is bound through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Converts a text key into the R.layout id that getDataBinder switches on. Keys take the form
   * layout/<name>_0, so "layout/fragment_files_0" returns R.layout.fragment_files. Any other
   * string, such as the bare "fragment_files" or a key in different letter case, returns 0, the
   * same value as for null. The result alone cannot tell these two failures apart.
   */
  int getLayoutId(String key) {
    // The null check must come first. A switch on a null String throws NullPointerException in
    // Java, so without this check a null key would throw instead of returning 0.
    if (key == null) {
      return 0;
    }
    // A Java String switch compares hash codes and then calls equals, so matching is exact and
    // case-sensitive. The cases below are not in the alphabetical order of the other switch, and
    // their order has no effect on the result.
    switch(key) {
      // Each case returns the R.layout field that has the same name as the key, never a binding
      // class. getDataBinder is what turns the returned id into a binding.
      case "layout/list_item_message_attachment_contact_0":
        return R.layout.list_item_message_attachment_contact;
      // Because matching is exact, "layout/list_item_message_0" only ever returns
      // list_item_message. Keys that start the same way, such as
      // "layout/list_item_message_task_0", reach their own cases.
      case "layout/list_item_message_0":
        return R.layout.list_item_message;
      case "layout/fragment_groups_0":
        return R.layout.fragment_groups;
      case "layout/activity_user_profile_0":
        return R.layout.activity_user_profile;
      case "layout/list_item_manage_resource_category_0":
        return R.layout.list_item_manage_resource_category;
      case "layout/fragment_chat_list_0":
        return R.layout.fragment_chat_list;
      case "layout/layout_message_last_response_0":
        return R.layout.layout_message_last_response;
      case "layout/fragment_manage_resource_categories_0":
        return R.layout.fragment_manage_resource_categories;
      case "layout/activity_preview_image_0":
        return R.layout.activity_preview_image;
      case "layout/list_item_message_unsupported_0":
        return R.layout.list_item_message_unsupported;
      case "layout/fragment_group_invites_list_0":
        return R.layout.fragment_group_invites_list;
      case "layout/activity_message_info_0":
        return R.layout.activity_message_info;
      // This key is built from the layout name, fragment_chat_contact, even though its binding is
      // ChatContactFragmentBinding. Keys here follow layout names, never class names.
      case "layout/fragment_chat_contact_0":
        return R.layout.fragment_chat_contact;
      case "layout/activity_personal_chat_0":
        return R.layout.activity_personal_chat;
      case "layout/fragment_select_chat_0":
        return R.layout.fragment_select_chat;
      case "layout/list_item_external_contact_invite_0":
        return R.layout.list_item_external_contact_invite;
      case "layout/menu_badge_0":
        return R.layout.menu_badge;
      case "layout/layout_message_info_action_title_0":
        return R.layout.layout_message_info_action_title;
      case "layout/activity_view_contact_attachment_0":
        return R.layout.activity_view_contact_attachment;
      case "layout/layout_attachment_0":
        return R.layout.layout_attachment;
      // This key maps to a layout whose binding is in `com.quaridor.premiumapp.databinding`. Keys
      // are looked up the same way for every package, so only the layout name matters here.
      case "layout/activity_web_url_view_0":
        return R.layout.activity_web_url_view;
      case "layout/list_item_task_checklist_0":
        return R.layout.list_item_task_checklist;
      case "layout/activity_message_forward_0":
        return R.layout.activity_message_forward;
      case "layout/fragment_resource_category_list_0":
        return R.layout.fragment_resource_category_list;
      case "layout/list_item_result_aggregation_0":
        return R.layout.list_item_result_aggregation;
      case "layout/list_item_message_like_dislike_poll_0":
        return R.layout.list_item_message_like_dislike_poll;
      case "layout/fragment_explore_group_0":
        return R.layout.fragment_explore_group;
      case "layout/activity_task_response_single_checklist_0":
        return R.layout.activity_task_response_single_checklist;
      case "layout/list_item_simple_group_0":
        return R.layout.list_item_simple_group;
      // The key keeps the by_response part of the layout name, while getDataBinder binds it with
      // ListItemChoiceResultBinding. Renaming the class needs no change here, but renaming the
      // layout needs both places changed.
      case "layout/list_item_choice_result_by_response_0":
        return R.layout.list_item_choice_result_by_response;
      case "layout/list_item_user_message_status_0":
        return R.layout.list_item_user_message_status;
      case "layout/fragment_personal_resources_0":
        return R.layout.fragment_personal_resources;
      case "layout/layout_group_navigation_profile_0":
        return R.layout.layout_group_navigation_profile;
      case "layout/fragment_chat_0":
        return R.layout.fragment_chat;
      case "layout/layout_dialog_top_line_0":
        return R.layout.layout_dialog_top_line;
      case "layout/activity_select_group_category_0":
        return R.layout.activity_select_group_category;
      case "layout/list_item_message_date_panel_0":
        return R.layout.list_item_message_date_panel;
      case "layout/view_collapsing_toolbar_title_0":
        return R.layout.view_collapsing_toolbar_title;
      case "layout/list_item_group_blocked_user_0":
        return R.layout.list_item_group_blocked_user;
      case "layout/list_item_chat_0":
        return R.layout.list_item_chat;
      case "layout/fragment_my_topics_0":
        return R.layout.fragment_my_topics;
      case "layout/dialog_mute_time_selection_0":
        return R.layout.dialog_mute_time_selection;
      case "layout/layout_image_preview_0":
        return R.layout.layout_image_preview;
      case "layout/activity_blocked_users_0":
        return R.layout.activity_blocked_users;
      case "layout/list_item_group_share_0":
        return R.layout.list_item_group_share;
      case "layout/layout_post_message_attachment_0":
        return R.layout.layout_post_message_attachment;
      // menu_item_home and menu_item_home_header further down are separate keys. Since matching is
      // not by prefix, each resolves only to its own id.
      case "layout/menu_item_home_0":
        return R.layout.menu_item_home;
      case "layout/grid_item_add_image_0":
        return R.layout.grid_item_add_image;
      case "layout/list_item_result_single_choice_people_0":
        return R.layout.list_item_result_single_choice_people;
      case "layout/grid_item_group_category_0":
        return R.layout.grid_item_group_category;
      case "layout/list_item_user_introduction_result_0":
        return R.layout.list_item_user_introduction_result;
      case "layout/activity_pick_multiple_images_0":
        return R.layout.activity_pick_multiple_images;
      case "layout/list_item_simple_text_0":
        return R.layout.list_item_simple_text;
      case "layout/activity_add_group_join_form_0":
        return R.layout.activity_add_group_join_form;
      case "layout/activity_update_profile_0":
        return R.layout.activity_update_profile;
      case "layout/list_item_add_value_0":
        return R.layout.list_item_add_value;
      case "layout/grid_item_group_media_0":
        return R.layout.grid_item_group_media;
      case "layout/list_item_message_forward_group_0":
        return R.layout.list_item_message_forward_group;
      case "layout/fragment_result_binary_0":
        return R.layout.fragment_result_binary;
      case "layout/list_item_poll_option_0":
        return R.layout.list_item_poll_option;
      case "layout/dialog_add_resource_category_0":
        return R.layout.dialog_add_resource_category;
      case "layout/list_item_message_custom_form_0":
        return R.layout.list_item_message_custom_form;
      case "layout/activity_custom_notification_settings_0":
        return R.layout.activity_custom_notification_settings;
      case "layout/list_item_task_0":
        return R.layout.list_item_task;
      case "layout/layout_sub_menu_popup_0":
        return R.layout.layout_sub_menu_popup;
      case "layout/list_item_message_attachment_file_0":
        return R.layout.list_item_message_attachment_file;
      case "layout/dialog_create_new_folder_0":
        return R.layout.dialog_create_new_folder;
      case "layout/list_item_message_attachment_location_0":
        return R.layout.list_item_message_attachment_location;
      case "layout/list_item_user_0":
        return R.layout.list_item_user;
      case "layout/list_item_message_attachment_audio_0":
        return R.layout.list_item_message_attachment_audio;
      case "layout/menu_item_home_header_0":
        return R.layout.menu_item_home_header;
      // This key and "layout/layout_tag_0" in the next case differ by one letter. Two equal
      // strings would be a compile error, but a swapped return value would not be caught.
      case "layout/layout_tab_0":
        return R.layout.layout_tab;
      case "layout/layout_tag_0":
        return R.layout.layout_tag;
      case "layout/activity_attach_event_0":
        return R.layout.activity_attach_event;
      case "layout/layout_recycler_view_0":
        return R.layout.layout_recycler_view;
      case "layout/activity_chat_theme_preview_0":
        return R.layout.activity_chat_theme_preview;
      case "layout/fragment_media_0":
        return R.layout.fragment_media;
      case "layout/layout_message_status_0":
        return R.layout.layout_message_status;
      case "layout/activity_group_custom_module_0":
        return R.layout.activity_group_custom_module;
      case "layout/dialog_single_multi_opinion_poll_0":
        return R.layout.dialog_single_multi_opinion_poll;
      case "layout/list_item_user_introduction_0":
        return R.layout.list_item_user_introduction;
      case "layout/activity_group_invite_0":
        return R.layout.activity_group_invite;
      case "layout/layout_user_common_groups_0":
        return R.layout.layout_user_common_groups;
      case "layout/list_item_phone_0":
        return R.layout.list_item_phone;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/grid_item_resource_0":
        return R.layout.grid_item_resource;
      case "layout/activity_group_privacy_settings_0":
        return R.layout.activity_group_privacy_settings;
      case "layout/list_item_post_attachment_0":
        return R.layout.list_item_post_attachment;
      case "layout/list_item_message_version_unsupported_0":
        return R.layout.list_item_message_version_unsupported;
      case "layout/list_item_resource_0":
        return R.layout.list_item_resource;
      case "layout/list_item_message_aggregation_0":
        return R.layout.list_item_message_aggregation;
      case "layout/activity_attach_like_dislike_0":
        return R.layout.activity_attach_like_dislike;
      case "layout/list_item_group_pending_invite_0":
        return R.layout.list_item_group_pending_invite;
      case "layout/list_item_message_announcement_0":
        return R.layout.list_item_message_announcement;
      case "layout/activity_attach_post_0":
        return R.layout.activity_attach_post;
      case "layout/activity_group_blocked_users_0":
        return R.layout.activity_group_blocked_users;
      case "layout/list_item_my_group_0":
        return R.layout.list_item_my_group;
      case "layout/activity_premium_group_load_0":
        return R.layout.activity_premium_group_load;
      case "layout/dialog_user_profile_0":
        return R.layout.dialog_user_profile;
      case "layout/list_item_message_link_0":
        return R.layout.list_item_message_link;
      case "layout/list_item_personal_resource_folder_0":
        return R.layout.list_item_personal_resource_folder;
      case "layout/activity_resource_detail_0":
        return R.layout.activity_resource_detail;
      case "layout/activity_attach_task_0":
        return R.layout.activity_attach_task;
      case "layout/activity_group_subscriber_0":
        return R.layout.activity_group_subscriber;
      case "layout/layout_dialog_reject_invite_0":
        return R.layout.layout_dialog_reject_invite;
      case "layout/list_item_message_post_0":
        return R.layout.list_item_message_post;
      case "layout/layout_dialog_message_0":
        return R.layout.layout_dialog_message;
      case "layout/fragment_group_join_requests_0":
        return R.layout.fragment_group_join_requests;
      case "layout/activity_group_detail_0":
        return R.layout.activity_group_detail;
      case "layout/activity_discussion_0":
        return R.layout.activity_discussion;
      case "layout/activity_image_view_0":
        return R.layout.activity_image_view;
      // This key returns the layout that getDataBinder binds with BarChartResultsBinding. Nothing
      // in the key points to that class, so the pairing is only visible in the other switch.
      case "layout/fragment_result_choice_0":
        return R.layout.fragment_result_choice;
      case "layout/list_item_message_task_0":
        return R.layout.list_item_message_task;
      case "layout/activity_custom_form_response_0":
        return R.layout.activity_custom_form_response;
      case "layout/layout_custom_message_header_0":
        return R.layout.layout_custom_message_header;
      case "layout/layout_link_preview_0":
        return R.layout.layout_link_preview;
      case "layout/activity_feed_0":
        return R.layout.activity_feed;
      case "layout/fragment_result_event_0":
        return R.layout.fragment_result_event;
      case "layout/activity_feedback_0":
        return R.layout.activity_feedback;
      // This key returns the layout that getDataBinder pairs with FragmentConfirmBinding, a class
      // name unrelated to the key.
      case "layout/fragment_select_personal_resource_0":
        return R.layout.fragment_select_personal_resource;
      case "layout/activity_resources_by_category_0":
        return R.layout.activity_resources_by_category;
      case "layout/list_item_my_subgroup_0":
        return R.layout.list_item_my_subgroup;
      case "layout/layout_user_profile_0":
        return R.layout.layout_user_profile;
      case "layout/list_item_result_multi_choice_people_0":
        return R.layout.list_item_result_multi_choice_people;
      case "layout/activity_sub_settings_0":
        return R.layout.activity_sub_settings;
      case "layout/activity_attach_single_multi_choice_0":
        return R.layout.activity_attach_single_multi_choice;
      case "layout/layout_home_footer_0":
        return R.layout.layout_home_footer;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/dialog_delete_messages_0":
        return R.layout.dialog_delete_messages;
      case "layout/activity_add_resource_0":
        return R.layout.activity_add_resource;
      case "layout/list_item_message_single_opinion_poll_0":
        return R.layout.list_item_message_single_opinion_poll;
      case "layout/activity_group_overview_0":
        return R.layout.activity_group_overview;
      case "layout/fragment_favourites_0":
        return R.layout.fragment_favourites;
      case "layout/layout_message_load_more_0":
        return R.layout.layout_message_load_more;
      case "layout/dialog_custom_host_0":
        return R.layout.dialog_custom_host;
      case "layout/fragment_result_aggregation_0":
        return R.layout.fragment_result_aggregation;
      case "layout/activity_frame_with_title_0":
        return R.layout.activity_frame_with_title;
      case "layout/fragment_all_invites_0":
        return R.layout.fragment_all_invites;
      case "layout/list_item_message_attachment_video_0":
        return R.layout.list_item_message_attachment_video;
      case "layout/fragment_result_announcement_0":
        return R.layout.fragment_result_announcement;
      case "layout/layout_add_image_caption_0":
        return R.layout.layout_add_image_caption;
      case "layout/activity_select_folder_0":
        return R.layout.activity_select_folder;
      case "layout/layout_multi_image_message_0":
        return R.layout.layout_multi_image_message;
      case "layout/list_item_resource_category_0":
        return R.layout.list_item_resource_category;
      case "layout/list_item_message_attachment_voice_0":
        return R.layout.list_item_message_attachment_voice;
      case "layout/list_item_material_0":
        return R.layout.list_item_material;
      case "layout/grid_item_feedback_add_image_0":
        return R.layout.grid_item_feedback_add_image;
      // This singular key is far from its plural counterpart "layout/list_item_settings_0" further
      // down, because the cases here are not sorted. Check both when editing either, since only
      // the final s separates them.
      case "layout/list_item_setting_0":
        return R.layout.list_item_setting;
      case "layout/layout_file_preview_0":
        return R.layout.layout_file_preview;
      case "layout/activity_update_group_0":
        return R.layout.activity_update_group;
      case "layout/activity_task_response_multi_checklist_0":
        return R.layout.activity_task_response_multi_checklist;
      case "layout/dialog_aggregation_0":
        return R.layout.dialog_aggregation;
      case "layout/list_item_personal_resources_0":
        return R.layout.list_item_personal_resources;
      case "layout/layout_group_type_info_0":
        return R.layout.layout_group_type_info;
      case "layout/layout_chat_theme_preview_0":
        return R.layout.layout_chat_theme_preview;
      // The key has no package qualifier even though its binding lives in
      // `quaridor.customformfield.databinding`. All layouts share one flat name space in
      // `R.layout`.
      case "layout/grid_item_image_0":
        return R.layout.grid_item_image;
      case "layout/list_item_explore_group_0":
        return R.layout.list_item_explore_group;
      case "layout/activity_fill_group_join_form_0":
        return R.layout.activity_fill_group_join_form;
      case "layout/list_item_message_header_container_0":
        return R.layout.list_item_message_header_container;
      case "layout/list_item_message_event_0":
        return R.layout.list_item_message_event;
      case "layout/list_item_settings_0":
        return R.layout.list_item_settings;
      case "layout/activity_verification_0":
        return R.layout.activity_verification;
      case "layout/list_item_message_attachment_multiple_image_0":
        return R.layout.list_item_message_attachment_multiple_image;
      case "layout/list_item_progress_0":
        return R.layout.list_item_progress;
      case "layout/activity_attach_announcement_0":
        return R.layout.activity_attach_announcement;
      case "layout/grid_item_group_theme_0":
        return R.layout.grid_item_group_theme;
      case "layout/list_item_search_0":
        return R.layout.list_item_search;
      case "layout/activity_resources_0":
        return R.layout.activity_resources;
      case "layout/list_item_group_invite_0":
        return R.layout.list_item_group_invite;
      case "layout/activity_attach_custom_form_0":
        return R.layout.activity_attach_custom_form;
      case "layout/fragment_user_introduction_0":
        return R.layout.fragment_user_introduction;
      case "layout/layout_message_header_0":
        return R.layout.layout_message_header;
      case "layout/activity_add_personal_resource_0":
        return R.layout.activity_add_personal_resource;
      case "layout/dialog_block_user_time_selection_0":
        return R.layout.dialog_block_user_time_selection;
      case "layout/activity_group_media_0":
        return R.layout.activity_group_media;
      case "layout/activity_restore_history_0":
        return R.layout.activity_restore_history;
      case "layout/activity_add_group_name_0":
        return R.layout.activity_add_group_name;
      case "layout/list_item_mention_user_0":
        return R.layout.list_item_mention_user;
      case "layout/layout_home_title_0":
        return R.layout.layout_home_title;
      case "layout/list_item_message_panel_0":
        return R.layout.list_item_message_panel;
      case "layout/grid_item_group_files_0":
        return R.layout.grid_item_group_files;
      case "layout/activity_announcement_dialog_0":
        return R.layout.activity_announcement_dialog;
      // The key uses the same cuatom spelling as the R.layout field. A key written any other way
      // falls through to return 0.
      case "layout/layout_attach_cuatom_message_dialog_title_0":
        return R.layout.layout_attach_cuatom_message_dialog_title;
      case "layout/activity_attach_aggregation_0":
        return R.layout.activity_attach_aggregation;
      case "layout/fragment_resource_list_0":
        return R.layout.fragment_resource_list;
      case "layout/activity_subgroups_0":
        return R.layout.activity_subgroups;
      case "layout/activity_add_group_type_0":
        return R.layout.activity_add_group_type;
      case "layout/list_item_group_member_invite_0":
        return R.layout.list_item_group_member_invite;
      case "layout/list_item_group_subscriber_0":
        return R.layout.list_item_group_subscriber;
      case "layout/activity_select_chat_theme_0":
        return R.layout.activity_select_chat_theme;
      case "layout/list_item_message_multi_opinion_poll_0":
        return R.layout.list_item_message_multi_opinion_poll;
      case "layout/dialog_destruct_messages_time_selection_0":
        return R.layout.dialog_destruct_messages_time_selection;
      case "layout/list_item_message_attachment_image_0":
        return R.layout.list_item_message_attachment_image;
      case "layout/list_item_join_form_field_0":
        return R.layout.list_item_join_form_field;
      case "layout/grid_item_resource_category_0":
        return R.layout.grid_item_resource_category;
      case "layout/fragment_files_0":
        return R.layout.fragment_files;
      case "layout/activity_group_settings_0":
        return R.layout.activity_group_settings;
    }
    // Reached when the key is not null but matches no case. 0 is the not-found value, shared with
    // the null branch above, so callers must treat 0 as meaning no layout.
    return 0;
  }

  /**
   * Turns a numeric id into its name by indexing InnerBrLookup.sKeys. For example, id 0 gives
   * "_all", id 1 gives "aggregationMessage", and id 81, the last index, gives "userStatus".
   */
  String convertBrIdToString(int id) {
    // With 82 names, the valid range is 0 to 81. An id of 82 or -1 returns null here, where a
    // direct array read would throw ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Returns the array element itself. null comes back only for an out-of-range id, because every
    // element of sKeys is a non-null string literal.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * A nested static holder for the name table. The JVM initializes this class, and so builds
   * sKeys, only on first use. Here that is the first call to convertBrIdToString, since the bounds
   * check reads sKeys.length even for an out-of-range id.
   */
  private static class InnerBrLookup {
    /**
     * Each name's index is the id that convertBrIdToString maps to it, so inserting or removing an
     * entry shifts the name returned for every later id. The names are in ascending order, with
     * "_all" first because the underscore sorts before lowercase letters.
     */
    static String[] sKeys = new String[]{
      "_all",
      "aggregationMessage",
      "allowBlockMessages",
      "allowOpenChat",
      "announcement",
      "appVersion",
      "attachment",
      "background",
      "blockLeave",
      "caption",
      "captionEnabled",
      "category",
      "contact",
      "createdByVisibility",
      "currentUser",
      "currentUserId",
      "customFormMessage",
      "deliveredListedCount",
      "deliveredRemainingCount",
      "deliveredTotalCount",
      "disableCancelPreview",
      "duration",
      "event",
      "feed",
      "fieldName",
      "fieldType",
      "file",
      "fileLength",
      "fileSize",
      "group",
      "groupInvite",
      "groupName",
      "groupType",
      "icon",
      "imageDeckSize",
      "imageSize",
      "imageUrl",
      "isMember",
      "isMultiple",
      "isOurs",
      "isPlaying",
      "isSameUser",
      "isSelected",
      "isYou",
      "label",
      "lastRespondent",
      "lastResponseIsOurs",
      "lastResponseTime",
      "likeDislikePoll",
      "linkMessage",
      "message",
      "messageStatus",
      "messageText",
      "mobile",
      "multiChoiceMessage",
      "name",
      "notificationCount",
      "panelType",
      "parentGroupName",
      "postMessage",
      "progress",
      "resource",
      "role",
      "seenListedCount",
      "seenRemainingCount",
      "seenTotalCount",
      "selected",
      "sentTime",
      "setting",
      "showDate",
      "showFavourite",
      "showLoading",
      "singleChoiceMessage",
      "task",
      "text",
      "time",
      "title",
      "type",
      "typing",
      "user",
      "userIntroductionMessage",
      "userStatus"
    };
  }
}
