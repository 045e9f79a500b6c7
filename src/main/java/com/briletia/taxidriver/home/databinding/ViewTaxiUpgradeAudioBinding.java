/*
 * Binds the view_taxi_upgrade_audio layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate requires that parent, adds
 * the layout to it and then runs bind on the parent, so the binding's root is the parent itself.
 * bind finds the arrow and button images, the container, the duration text and a VoiceWaveView by
 * id. It throws with the first missing id's resource name.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briletia.audio.view.VoiceWaveView;
import com.briletia.taxidriver.home.R;

public final class ViewTaxiUpgradeAudioBinding implements ViewBinding {
  /**
   * Whatever view bind was given, kept uncast; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowUpIcon;

  @NonNull
  public final ImageView audioButton;

  @NonNull
  public final LinearLayout taxiUpgradeLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final VoiceWaveView audioWave;

  private ViewTaxiUpgradeAudioBinding(@NonNull View rootView, @NonNull ImageView ivTaxiUpgradeArrowUp,
      @NonNull ImageView ivTaxiUpgradeAudioBtn, @NonNull LinearLayout llTaxiUpgrade,
      @NonNull TextView tvTaxiUpgradeDuration, @NonNull VoiceWaveView vvTaxiUpgradeAudio) {
    this.rootView = rootView;
    this.arrowUpIcon = ivTaxiUpgradeArrowUp;
    this.audioButton = ivTaxiUpgradeAudioBtn;
    this.taxiUpgradeLayout = llTaxiUpgrade;
    this.durationText = tvTaxiUpgradeDuration;
    this.audioWave = vvTaxiUpgradeAudio;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaxiUpgradeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at runtime, so a null parent is rejected here with a
    // NullPointerException naming parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent and returns parent, which makes
    // parent the tree bind searches.
    inflater.inflate(R.layout.view_taxi_upgrade_audio, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTaxiUpgradeAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_taxi_upgrade_arrow_up;
      ImageView ivTaxiUpgradeArrowUp = (ImageView) rootView.findViewById(id);
      if (ivTaxiUpgradeArrowUp == null) {
        break missingId;
      }

      id = R.id.iv_taxi_upgrade_audio_btn;
      ImageView ivTaxiUpgradeAudioBtn = (ImageView) rootView.findViewById(id);
      if (ivTaxiUpgradeAudioBtn == null) {
        break missingId;
      }

      id = R.id.ll_taxi_upgrade;
      LinearLayout llTaxiUpgrade = (LinearLayout) rootView.findViewById(id);
      if (llTaxiUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_taxi_upgrade_duration;
      TextView tvTaxiUpgradeDuration = (TextView) rootView.findViewById(id);
      if (tvTaxiUpgradeDuration == null) {
        break missingId;
      }

      id = R.id.vv_taxi_upgrade_audio;
      // The cast needs the view under vv_taxi_upgrade_audio to be a VoiceWaveView or a subclass of
      // it.
      VoiceWaveView vvTaxiUpgradeAudio = (VoiceWaveView) rootView.findViewById(id);
      if (vvTaxiUpgradeAudio == null) {
        break missingId;
      }

      return new ViewTaxiUpgradeAudioBinding(rootView, ivTaxiUpgradeArrowUp, ivTaxiUpgradeAudioBtn,
          llTaxiUpgrade, tvTaxiUpgradeDuration, vvTaxiUpgradeAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
