/*
 * Turns layout resource ids into binding objects for eighteen layouts and maps tag strings and
 * variable ids back to layout ids and names. `getDataBinder` maps a resource id through
 * `INTERNAL_LAYOUT_ID_LOOKUP` to a local number from 1 to 18. It then checks the root view's tag
 * against the expected `"layout/<name>_0"` string and builds the matching binding. `getLayoutId`
 * runs the other way, from tag string to resource id, through `InnerLayoutIdLookup`, and
 * `convertBrIdToString` reads `InnerBrLookup`. All tables are static, filled once when their class
 * loads and only read after that, so every instance shares them.
 */
package com.jalvano.bbh;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvano.bbh.databinding.ActivityCsjVideoBindingImpl;
import com.jalvano.bbh.databinding.ActivityDramaDetailBindingImpl;
import com.jalvano.bbh.databinding.ActivityLaunchBindingImpl;
import com.jalvano.bbh.databinding.ActivityMainBindingImpl;
import com.jalvano.bbh.databinding.ActivityNovelBindingImpl;
import com.jalvano.bbh.databinding.ActivitySearchBindingImpl;
import com.jalvano.bbh.databinding.ActivitySearchResultBindingImpl;
import com.jalvano.bbh.databinding.ActivityWatchHistoryBindingImpl;
import com.jalvano.bbh.databinding.ActivityWebviewBindingImpl;
import com.jalvano.bbh.databinding.DialogPrivacyBindingImpl;
import com.jalvano.bbh.databinding.ItemBannerBindingImpl;
import com.jalvano.bbh.databinding.ItemLongVideoBindingImpl;
import com.jalvano.bbh.databinding.ItemNovalBindingImpl;
import com.jalvano.bbh.databinding.ItemSearchHistoryBindingImpl;
import com.jalvano.bbh.databinding.ItemSearchLinkBindingImpl;
import com.jalvano.bbh.databinding.ItemUserBindingImpl;
import com.jalvano.bbh.databinding.ItemVideoDetailBindingImpl;
import com.jalvano.bbh.databinding.LayoutEmptyViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because `SparseIntArray.get` returns 0 for a key it lacks, so 0
   * must stay free to mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCSJVIDEO = 1;

  private static final int LAYOUT_ACTIVITYDRAMADETAIL = 2;

  private static final int LAYOUT_ACTIVITYLAUNCH = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYNOVEL = 5;

  private static final int LAYOUT_ACTIVITYSEARCH = 6;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 7;

  private static final int LAYOUT_ACTIVITYWATCHHISTORY = 8;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 9;

  private static final int LAYOUT_DIALOGPRIVACY = 10;

  private static final int LAYOUT_ITEMBANNER = 11;

  private static final int LAYOUT_ITEMLONGVIDEO = 12;

  private static final int LAYOUT_ITEMNOVAL = 13;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 14;

  private static final int LAYOUT_ITEMSEARCHLINK = 15;

  private static final int LAYOUT_ITEMUSER = 16;

  private static final int LAYOUT_ITEMVIDEODETAIL = 17;

  private static final int LAYOUT_LAYOUTEMPTYVIEW = 18;

  /**
   * Keyed by `R.layout` resource id, with the local constant as value; the capacity of 18 matches
   * the eighteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each resource id must be distinct, since a repeated key in `put` would replace the earlier
    // entry and leave one layout unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.activity_csj_video, LAYOUT_ACTIVITYCSJVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.activity_drama_detail, LAYOUT_ACTIVITYDRAMADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.activity_novel, LAYOUT_ACTIVITYNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.activity_watch_history, LAYOUT_ACTIVITYWATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.item_long_video, LAYOUT_ITEMLONGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.item_noval, LAYOUT_ITEMNOVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.item_search_link, LAYOUT_ITEMSEARCHLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.item_user, LAYOUT_ITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.item_video_detail, LAYOUT_ITEMVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvano.bbh.R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
  }

  /**
   * Every known case either returns a new binding or throws, so the final `return null` is reached
   * only for layout ids missing from the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, `R.layout.activity_main` (`0x7f0b0031`) looks up to 4 and selects the
    // `LAYOUT_ACTIVITYMAIN` case, while an unknown id looks up to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips the tag check completely, so views of unknown layouts never throw here
    // even if they have no tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout requires a tag on its root view, because the tag picks the variant; a
      // missing tag throws a `RuntimeException` rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCSJVIDEO: {
          // The call is made on the literal, so a tag that is not a `String`, or any other string,
          // fails the match and reaches the throw below instead of causing a
          // `NullPointerException` or `ClassCastException`.
          if ("layout/activity_csj_video_0".equals(tag)) {
            return new ActivityCsjVideoBindingImpl(component, view);
          }
          // The message includes the received tag, so a layout that matches the id but has a
          // different variant tag, such as `_1`, can be told apart in the logs.
          throw new IllegalArgumentException("The tag for activity_csj_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAMADETAIL: {
          if ("layout/activity_drama_detail_0".equals(tag)) {
            return new ActivityDramaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drama_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOVEL: {
          if ("layout/activity_novel_0".equals(tag)) {
            return new ActivityNovelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULT: {
          if ("layout/activity_search_result_0".equals(tag)) {
            return new ActivitySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATCHHISTORY: {
          if ("layout/activity_watch_history_0".equals(tag)) {
            return new ActivityWatchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY: {
          if ("layout/dialog_privacy_0".equals(tag)) {
            return new DialogPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNER: {
          if ("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLONGVIDEO: {
          if ("layout/item_long_video_0".equals(tag)) {
            return new ItemLongVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_long_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOVAL: {
          if ("layout/item_noval_0".equals(tag)) {
            return new ItemNovalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_noval is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHISTORY: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new ItemSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHLINK: {
          if ("layout/item_search_link_0".equals(tag)) {
            return new ItemSearchLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSER: {
          if ("layout/item_user_0".equals(tag)) {
            return new ItemUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEODETAIL: {
          if ("layout/item_video_detail_0".equals(tag)) {
            return new ItemVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYVIEW: {
          if ("layout/layout_empty_view_0".equals(tag)) {
            return new LayoutEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * This is the overload for layouts with several root views; it follows the same lookup and tag
   * rules but reads only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so `views[0]` below is never read out
    // of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only `views[0]` is checked; the tags of later views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases in this switch, a known layout whose first view has a tag falls through to
      // return null; a missing tag still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Null and unknown tags both give 0, the same value the forward table uses for "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, `"layout/item_user_0"` returns `R.layout.item_user` (`0x7f0b0094`), while
    // `"layout/item_user_1"` finds no key and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since unboxing a missing `Integer` would throw
    // `NullPointerException`.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * `SparseArray.get` returns null for an absent key, so id 0 gives `"_all"`, which agrees with
   * `BR._all`, and every other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds two new mapper instances, in a fixed order: the `baseAdapters` mapper first,
   * then the `com.base` one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Wrapping the table in a nested class delays filling it until `sKeys` is first read, which
   * happens in `convertBrIdToString`, because Java initializes a class on first access to its
   * static field.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by binding variable id, with the variable name as value; it must stay in step with the
     * fields of `BR`.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * A nested class holding the tag table, filled on the first call to `getLayoutId`; its keys are
   * the same tag strings that `getDataBinder` compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Eighteen entries, one per layout in the forward table; adding a layout means updating both
     * tables and the switch, or the two lookups stop agreeing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each key is the layout's file name wrapped as `"layout/<name>_0"`, and each value is that
      // layout's `R.layout` resource id, the reverse of the forward table.
      sKeys.put("layout/activity_csj_video_0", com.jalvano.bbh.R.layout.activity_csj_video);
      sKeys.put("layout/activity_drama_detail_0", com.jalvano.bbh.R.layout.activity_drama_detail);
      sKeys.put("layout/activity_launch_0", com.jalvano.bbh.R.layout.activity_launch);
      sKeys.put("layout/activity_main_0", com.jalvano.bbh.R.layout.activity_main);
      sKeys.put("layout/activity_novel_0", com.jalvano.bbh.R.layout.activity_novel);
      sKeys.put("layout/activity_search_0", com.jalvano.bbh.R.layout.activity_search);
      sKeys.put("layout/activity_search_result_0", com.jalvano.bbh.R.layout.activity_search_result);
      sKeys.put("layout/activity_watch_history_0", com.jalvano.bbh.R.layout.activity_watch_history);
      sKeys.put("layout/activity_webview_0", com.jalvano.bbh.R.layout.activity_webview);
      sKeys.put("layout/dialog_privacy_0", com.jalvano.bbh.R.layout.dialog_privacy);
      sKeys.put("layout/item_banner_0", com.jalvano.bbh.R.layout.item_banner);
      sKeys.put("layout/item_long_video_0", com.jalvano.bbh.R.layout.item_long_video);
      sKeys.put("layout/item_noval_0", com.jalvano.bbh.R.layout.item_noval);
      sKeys.put("layout/item_search_history_0", com.jalvano.bbh.R.layout.item_search_history);
      sKeys.put("layout/item_search_link_0", com.jalvano.bbh.R.layout.item_search_link);
      sKeys.put("layout/item_user_0", com.jalvano.bbh.R.layout.item_user);
      sKeys.put("layout/item_video_detail_0", com.jalvano.bbh.R.layout.item_video_detail);
      sKeys.put("layout/layout_empty_view_0", com.jalvano.bbh.R.layout.layout_empty_view);
    }
  }
}
