/*
 * Holds typed references to the twenty-one views of the dialog_new_score layout under a
 * RelativeLayout root, so callers can use fields instead of repeated findViewById calls. Control
 * runs from inflate to bind to the private constructor. inflate builds the view tree from the
 * layout resource and can add it to a parent. bind looks up every id inside the given root and
 * throws a NullPointerException naming the first id it cannot find, and only then builds the
 * object. bind can also wrap a tree inflated elsewhere, as long as its root is a RelativeLayout.
 * Every field is final and set once, so what a binding points at never changes afterwards.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

/**
 * Instances exist only after bind has found every required id, so no public field can hold null
 * for a caller that got a binding back.
 */
public final class DialogNewScoreBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed through getRoot; it is the same object that
   * bind searched and cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the new_score id, which is separate from the root. findViewById checks the root view
   * itself as well as its descendants, so this may be the root or a child of it.
   */
  @NonNull
  public final RelativeLayout newScore;

  @NonNull
  public final ImageView newScoreCancel;

  @NonNull
  public final ImageView newScoreColouredRibbon;

  @NonNull
  public final LinearLayout newScoreDegrade;

  @NonNull
  public final AppCompatButton newScoreSubmit;

  @NonNull
  public final TextView newScoreTitle;

  @NonNull
  public final LinearLayout newScoreUpgrade;

  @NonNull
  public final LinearLayout newScoreUpgradeExclusive;

  @NonNull
  public final TextView newScoreUpgradeExclusiveContent;

  @NonNull
  public final ImageView newScoreUpgradeExclusiveIcon;

  /**
   * Typed as plain View, so whatever widget class carries this id in the layout will match without
   * a cast.
   */
  @NonNull
  public final View newScoreUpgradeExclusiveLine;

  @NonNull
  public final LinearLayout newScoreUpgradeGift;

  @NonNull
  public final TextView newScoreUpgradeGiftContent;

  @NonNull
  public final ImageView newScoreUpgradeGiftIcon;

  @NonNull
  public final View newScoreUpgradeGiftLine;

  @NonNull
  public final LinearLayout newScoreUpgradeReward;

  @NonNull
  public final TextView newScoreUpgradeRewardContent;

  @NonNull
  public final ImageView newScoreUpgradeRewardIcon;

  @NonNull
  public final TextView newScoreUpgradeTitle;

  @NonNull
  public final LinearLayout newScoreUpgradeUnknown;

  @NonNull
  public final View newScoreUpgradeUnknownLine;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has returned a
   * non-null view; the argument order must match the order of the call in bind.
   */
  private DialogNewScoreBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout newScore,
      @NonNull ImageView newScoreCancel, @NonNull ImageView newScoreColouredRibbon,
      @NonNull LinearLayout newScoreDegrade, @NonNull AppCompatButton newScoreSubmit,
      @NonNull TextView newScoreTitle, @NonNull LinearLayout newScoreUpgrade,
      @NonNull LinearLayout newScoreUpgradeExclusive,
      @NonNull TextView newScoreUpgradeExclusiveContent,
      @NonNull ImageView newScoreUpgradeExclusiveIcon,
      @NonNull View newScoreUpgradeExclusiveLine, @NonNull LinearLayout newScoreUpgradeGift,
      @NonNull TextView newScoreUpgradeGiftContent, @NonNull ImageView newScoreUpgradeGiftIcon,
      @NonNull View newScoreUpgradeGiftLine, @NonNull LinearLayout newScoreUpgradeReward,
      @NonNull TextView newScoreUpgradeRewardContent, @NonNull ImageView newScoreUpgradeRewardIcon,
      @NonNull TextView newScoreUpgradeTitle, @NonNull LinearLayout newScoreUpgradeUnknown,
      @NonNull View newScoreUpgradeUnknownLine) {
    this.rootView = rootView;
    this.newScore = newScore;
    this.newScoreCancel = newScoreCancel;
    this.newScoreColouredRibbon = newScoreColouredRibbon;
    this.newScoreDegrade = newScoreDegrade;
    this.newScoreSubmit = newScoreSubmit;
    this.newScoreTitle = newScoreTitle;
    this.newScoreUpgrade = newScoreUpgrade;
    this.newScoreUpgradeExclusive = newScoreUpgradeExclusive;
    this.newScoreUpgradeExclusiveContent = newScoreUpgradeExclusiveContent;
    this.newScoreUpgradeExclusiveIcon = newScoreUpgradeExclusiveIcon;
    this.newScoreUpgradeExclusiveLine = newScoreUpgradeExclusiveLine;
    this.newScoreUpgradeGift = newScoreUpgradeGift;
    this.newScoreUpgradeGiftContent = newScoreUpgradeGiftContent;
    this.newScoreUpgradeGiftIcon = newScoreUpgradeGiftIcon;
    this.newScoreUpgradeGiftLine = newScoreUpgradeGiftLine;
    this.newScoreUpgradeReward = newScoreUpgradeReward;
    this.newScoreUpgradeRewardContent = newScoreUpgradeRewardContent;
    this.newScoreUpgradeRewardIcon = newScoreUpgradeRewardIcon;
    this.newScoreUpgradeTitle = newScoreUpgradeTitle;
    this.newScoreUpgradeUnknown = newScoreUpgradeUnknown;
    this.newScoreUpgradeUnknownLine = newScoreUpgradeUnknownLine;
  }

  /**
   * Returns the root narrowed to RelativeLayout, so callers can use layout-specific methods
   * without casting the ViewBinding result.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflater gives the root no layout parameters from
   * any parent; the caller decides where the returned root goes.
   */
  @NonNull
  public static DialogNewScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout attributes can become parameters
    // for that parent. attachToRoot stays false because with true the inflater would return the
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_new_score, parent, false);
    // With attachToParent true and a null parent, the addView call throws a NullPointerException,
    // so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws while the tree is already in the
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout holding all twenty-one ids, whether or not it
   * came from inflate here.
   */
  @NonNull
  public static DialogNewScoreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a check breaks out it still holds the id
      // that failed. For example, if new_score and new_score_cancel are found but
      // new_score_coloured_ribbon is not, the error names new_score_coloured_ribbon and the later
      // ids are never searched.
      id = R.id.new_score;
      RelativeLayout newScore = rootView.findViewById(id);
      if (newScore == null) {
        break missingId;
      }

      id = R.id.new_score_cancel;
      ImageView newScoreCancel = rootView.findViewById(id);
      if (newScoreCancel == null) {
        break missingId;
      }

      id = R.id.new_score_coloured_ribbon;
      ImageView newScoreColouredRibbon = rootView.findViewById(id);
      if (newScoreColouredRibbon == null) {
        break missingId;
      }

      id = R.id.new_score_degrade;
      LinearLayout newScoreDegrade = rootView.findViewById(id);
      if (newScoreDegrade == null) {
        break missingId;
      }

      id = R.id.new_score_submit;
      AppCompatButton newScoreSubmit = rootView.findViewById(id);
      if (newScoreSubmit == null) {
        break missingId;
      }

      id = R.id.new_score_title;
      TextView newScoreTitle = rootView.findViewById(id);
      if (newScoreTitle == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade;
      LinearLayout newScoreUpgrade = rootView.findViewById(id);
      if (newScoreUpgrade == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_exclusive;
      LinearLayout newScoreUpgradeExclusive = rootView.findViewById(id);
      if (newScoreUpgradeExclusive == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_exclusive_content;
      TextView newScoreUpgradeExclusiveContent = rootView.findViewById(id);
      if (newScoreUpgradeExclusiveContent == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_exclusive_icon;
      ImageView newScoreUpgradeExclusiveIcon = rootView.findViewById(id);
      if (newScoreUpgradeExclusiveIcon == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_exclusive_line;
      View newScoreUpgradeExclusiveLine = rootView.findViewById(id);
      if (newScoreUpgradeExclusiveLine == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_gift;
      LinearLayout newScoreUpgradeGift = rootView.findViewById(id);
      if (newScoreUpgradeGift == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_gift_content;
      TextView newScoreUpgradeGiftContent = rootView.findViewById(id);
      if (newScoreUpgradeGiftContent == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_gift_icon;
      ImageView newScoreUpgradeGiftIcon = rootView.findViewById(id);
      if (newScoreUpgradeGiftIcon == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_gift_line;
      View newScoreUpgradeGiftLine = rootView.findViewById(id);
      if (newScoreUpgradeGiftLine == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_reward;
      LinearLayout newScoreUpgradeReward = rootView.findViewById(id);
      if (newScoreUpgradeReward == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_reward_content;
      TextView newScoreUpgradeRewardContent = rootView.findViewById(id);
      if (newScoreUpgradeRewardContent == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_reward_icon;
      ImageView newScoreUpgradeRewardIcon = rootView.findViewById(id);
      if (newScoreUpgradeRewardIcon == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_title;
      TextView newScoreUpgradeTitle = rootView.findViewById(id);
      if (newScoreUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_unknown;
      LinearLayout newScoreUpgradeUnknown = rootView.findViewById(id);
      if (newScoreUpgradeUnknown == null) {
        break missingId;
      }

      id = R.id.new_score_upgrade_unknown_line;
      View newScoreUpgradeUnknownLine = rootView.findViewById(id);
      if (newScoreUpgradeUnknownLine == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // RelativeLayout fails with ClassCastException, not with the missing-view error.
      return new DialogNewScoreBinding((RelativeLayout) rootView, newScore, newScoreCancel,
          newScoreColouredRibbon, newScoreDegrade, newScoreSubmit, newScoreTitle, newScoreUpgrade,
          newScoreUpgradeExclusive, newScoreUpgradeExclusiveContent, newScoreUpgradeExclusiveIcon,
          newScoreUpgradeExclusiveLine, newScoreUpgradeGift, newScoreUpgradeGiftContent,
          newScoreUpgradeGiftIcon, newScoreUpgradeGiftLine, newScoreUpgradeReward,
          newScoreUpgradeRewardContent, newScoreUpgradeRewardIcon, newScoreUpgradeTitle,
          newScoreUpgradeUnknown, newScoreUpgradeUnknownLine);
    }
    // getResourceName gives the id's full package:type/entry name, so the message reads like
    // "Missing required view with ID: package:id/new_score_title" and points straight at the
    // layout id to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
