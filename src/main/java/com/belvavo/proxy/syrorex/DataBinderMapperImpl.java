/*
 * Maps this module's layout resource ids to their binding classes and back. getDataBinder turns a
 * layout id into a local index from 1 to 24 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against that layout's tag string and constructs the matching BindingImpl.
 * getLayoutId reverses a tag to a resource id through InnerLayoutIdLookup, and convertBrIdToString
 * names variable ids through InnerBrLookup. All tables are filled in static initializers and only
 * read afterwards, and collectDependencies lists the base-adapters mapper from the data binding
 * library.
 */
package com.belvavo.proxy.syrorex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belvavo.proxy.syrorex.databinding.ActivityAboutBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityBoosterBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityFunctionBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityGuideBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityMainBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityMenuBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityOptimizeBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityPositionBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityPrivacyBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityProxyListBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityQuestionBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityQuitBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityReportBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivitySecurityBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivitySpeedBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityStartBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ActivityVipBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ItemMenuBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ItemOptimizeAppBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ItemOptimizeUrlBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ItemProxyListBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ItemQuestionBindingImpl;
import com.belvavo.proxy.syrorex.databinding.ItemSecurityBindingImpl;
import com.belvavo.proxy.syrorex.databinding.PopupUrlBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An instance is handed to the merged mapper by androidx.databinding.DataBinderMapperImpl. It
 * answers only for the 24 layouts in its tables and returns null or 0 for anything else.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not own. Each value must stay unique and
   * match exactly one switch case.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;
  private static final int LAYOUT_ACTIVITYBOOSTER = 2;
  private static final int LAYOUT_ACTIVITYFUNCTION = 3;
  private static final int LAYOUT_ACTIVITYGUIDE = 4;
  private static final int LAYOUT_ACTIVITYMAIN = 5;
  private static final int LAYOUT_ACTIVITYMENU = 6;
  private static final int LAYOUT_ACTIVITYOPTIMIZE = 7;
  private static final int LAYOUT_ACTIVITYPOSITION = 8;
  private static final int LAYOUT_ACTIVITYPRIVACY = 9;
  private static final int LAYOUT_ACTIVITYPROXYLIST = 10;
  private static final int LAYOUT_ACTIVITYQUESTION = 11;
  private static final int LAYOUT_ACTIVITYQUIT = 12;
  private static final int LAYOUT_ACTIVITYREPORT = 13;
  private static final int LAYOUT_ACTIVITYSECURITY = 14;
  private static final int LAYOUT_ACTIVITYSPEED = 15;
  private static final int LAYOUT_ACTIVITYSTART = 16;
  private static final int LAYOUT_ACTIVITYVIP = 17;
  private static final int LAYOUT_ITEMMENU = 18;
  private static final int LAYOUT_ITEMOPTIMIZEAPP = 19;
  private static final int LAYOUT_ITEMOPTIMIZEURL = 20;
  private static final int LAYOUT_ITEMPROXYLIST = 21;
  private static final int LAYOUT_ITEMQUESTION = 22;
  private static final int LAYOUT_ITEMSECURITY = 23;
  private static final int LAYOUT_POPUPURL = 24;

  /**
   * Table from resource id to local index, sized for its 24 entries. It is filled once in the
   * static block below and only read by the two getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Adding a layout here also needs its own LAYOUT_ constant, a switch case with its tag string
    // and a matching key in InnerLayoutIdLookup, or the lookups disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_booster, LAYOUT_ACTIVITYBOOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_function, LAYOUT_ACTIVITYFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_menu, LAYOUT_ACTIVITYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_optimize, LAYOUT_ACTIVITYOPTIMIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_position, LAYOUT_ACTIVITYPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_proxy_list, LAYOUT_ACTIVITYPROXYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_question, LAYOUT_ACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_quit, LAYOUT_ACTIVITYQUIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_security, LAYOUT_ACTIVITYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_speed, LAYOUT_ACTIVITYSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.item_menu, LAYOUT_ITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.item_optimize_app, LAYOUT_ITEMOPTIMIZEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.item_optimize_url, LAYOUT_ITEMOPTIMIZEURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.item_proxy_list, LAYOUT_ITEMPROXYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.item_question, LAYOUT_ITEMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.item_security, LAYOUT_ITEMSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvavo.proxy.syrorex.R.layout.popup_url, LAYOUT_POPUPURL);
  }

  /**
   * Builds the binding for a single-root layout in three steps: resource id to local index, tag
   * check, then the Impl constructor. For example, R.layout.activity_about gives 1, and a root
   * tagged "layout/activity_about_0" yields a new ActivityAboutBindingImpl. The same root tagged
   * with another layout's string throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id reads back as 0 here, so the whole switch is skipped and the method returns
    // null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag carries the layout string that each case compares, so a root without a tag
      // fails at once with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // Calling equals on the constant string also rejects a tag that is not a String, which
          // leads to the exception below with the tag in its message.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message names the expected layout and the tag received, e.g. "The tag for
          // activity_about is invalid. Received: layout/activity_main_0".
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOSTER: {
          if ("layout/activity_booster_0".equals(tag)) {
            return new ActivityBoosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_booster is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUNCTION: {
          if ("layout/activity_function_0".equals(tag)) {
            return new ActivityFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_function is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENU: {
          if ("layout/activity_menu_0".equals(tag)) {
            return new ActivityMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPTIMIZE: {
          if ("layout/activity_optimize_0".equals(tag)) {
            return new ActivityOptimizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_optimize is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSITION: {
          if ("layout/activity_position_0".equals(tag)) {
            return new ActivityPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_position is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROXYLIST: {
          if ("layout/activity_proxy_list_0".equals(tag)) {
            return new ActivityProxyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_proxy_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTION: {
          if ("layout/activity_question_0".equals(tag)) {
            return new ActivityQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIT: {
          if ("layout/activity_quit_0".equals(tag)) {
            return new ActivityQuitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITY: {
          if ("layout/activity_security_0".equals(tag)) {
            return new ActivitySecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEED: {
          if ("layout/activity_speed_0".equals(tag)) {
            return new ActivitySpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENU: {
          if ("layout/item_menu_0".equals(tag)) {
            return new ItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTIMIZEAPP: {
          if ("layout/item_optimize_app_0".equals(tag)) {
            return new ItemOptimizeAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_optimize_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTIMIZEURL: {
          if ("layout/item_optimize_url_0".equals(tag)) {
            return new ItemOptimizeUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_optimize_url is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROXYLIST: {
          if ("layout/item_proxy_list_0".equals(tag)) {
            return new ItemProxyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_proxy_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTION: {
          if ("layout/item_question_0".equals(tag)) {
            return new ItemQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECURITY: {
          if ("layout/item_security_0".equals(tag)) {
            return new ItemSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_security is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPURL: {
          if ("layout/popup_url_0".equals(tag)) {
            return new PopupUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_url is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every one of the
    // 24 cases above either returns or throws.
    return null;
  }

  /**
   * Multi-root variant: rejects a null or empty array, then applies the same id lookup and tag
   * check to views[0] only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning here before any lookup ensures views[0] below is read only when at least one view
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases are listed, so for a known layout with a tagged first view the method still ends
      // at return null; an untagged first view throws before that.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses a root tag string to its layout resource id, and both null and unknown tags give 0.
   * For example, "layout/popup_url_0" gives R.layout.popup_url, while "layout/popup_url_1" gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class, so the tag map is
    // built on the first call rather than together with this class.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null first keeps auto-unboxing from throwing NullPointerException for an
    // unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a variable id from InnerBrLookup: ids 0 to 3 give "_all", "index", "item" and "vm". Any
   * other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The id-to-name table sits in a nested class, so it is created only when convertBrIdToString
   * first reads it. Its capacity of 4 matches the four entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "index");
      sKeys.put(2, "item");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Maps tag strings to layout resource ids, the inverse of the tag checks in getDataBinder. Keys
   * must equal those case strings character for character, including the trailing "_0".
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each value is the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local index,
      // so a tag can be followed through to its case. For example, "layout/item_menu_0" gives
      // R.layout.item_menu, which gives 18, which builds ItemMenuBindingImpl.
      sKeys.put("layout/activity_about_0", com.belvavo.proxy.syrorex.R.layout.activity_about);
      sKeys.put("layout/activity_booster_0", com.belvavo.proxy.syrorex.R.layout.activity_booster);
      sKeys.put("layout/activity_function_0", com.belvavo.proxy.syrorex.R.layout.activity_function);
      sKeys.put("layout/activity_guide_0", com.belvavo.proxy.syrorex.R.layout.activity_guide);
      sKeys.put("layout/activity_main_0", com.belvavo.proxy.syrorex.R.layout.activity_main);
      sKeys.put("layout/activity_menu_0", com.belvavo.proxy.syrorex.R.layout.activity_menu);
      sKeys.put("layout/activity_optimize_0", com.belvavo.proxy.syrorex.R.layout.activity_optimize);
      sKeys.put("layout/activity_position_0", com.belvavo.proxy.syrorex.R.layout.activity_position);
      sKeys.put("layout/activity_privacy_0", com.belvavo.proxy.syrorex.R.layout.activity_privacy);
      sKeys.put("layout/activity_proxy_list_0", com.belvavo.proxy.syrorex.R.layout.activity_proxy_list);
      sKeys.put("layout/activity_question_0", com.belvavo.proxy.syrorex.R.layout.activity_question);
      sKeys.put("layout/activity_quit_0", com.belvavo.proxy.syrorex.R.layout.activity_quit);
      sKeys.put("layout/activity_report_0", com.belvavo.proxy.syrorex.R.layout.activity_report);
      sKeys.put("layout/activity_security_0", com.belvavo.proxy.syrorex.R.layout.activity_security);
      sKeys.put("layout/activity_speed_0", com.belvavo.proxy.syrorex.R.layout.activity_speed);
      sKeys.put("layout/activity_start_0", com.belvavo.proxy.syrorex.R.layout.activity_start);
      sKeys.put("layout/activity_vip_0", com.belvavo.proxy.syrorex.R.layout.activity_vip);
      sKeys.put("layout/item_menu_0", com.belvavo.proxy.syrorex.R.layout.item_menu);
      sKeys.put("layout/item_optimize_app_0", com.belvavo.proxy.syrorex.R.layout.item_optimize_app);
      sKeys.put("layout/item_optimize_url_0", com.belvavo.proxy.syrorex.R.layout.item_optimize_url);
      sKeys.put("layout/item_proxy_list_0", com.belvavo.proxy.syrorex.R.layout.item_proxy_list);
      sKeys.put("layout/item_question_0", com.belvavo.proxy.syrorex.R.layout.item_question);
      sKeys.put("layout/item_security_0", com.belvavo.proxy.syrorex.R.layout.item_security);
      sKeys.put("layout/popup_url_0", com.belvavo.proxy.syrorex.R.layout.popup_url);
    }
  }
}
