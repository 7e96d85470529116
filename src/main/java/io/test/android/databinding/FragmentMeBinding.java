/*
 * Provides typed access to the fragment_me layout: a ConstraintLayout root with several TextViews,
 * a CircleImageView and two LinearLayout containers. inflate produces the root and forwards it to
 * bind, which resolves each child by id in field order and builds the binding only when all eight
 * are found. The first missing id ends bind with a NullPointerException that names it.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.test.android.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final TextView community;

  @NonNull
  public final LinearLayout inviteContainer;

  @NonNull
  public final TextView qualityValue;

  @NonNull
  public final TextView reliabilityValue;

  /**
   * Typed as CircleImageView, so the view at R.id.userAvatar must be that class or the implicit
   * cast in bind fails.
   */
  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Filled from R.id.user_info_container, the one id whose spelling differs from its field name;
   * renaming either side means updating the lookup in bind.
   */
  @NonNull
  public final LinearLayout userInfoContainer;

  @NonNull
  public final TextView userName;

  private FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceValue,
      @NonNull TextView community, @NonNull LinearLayout inviteContainer,
      @NonNull TextView qualityValue, @NonNull TextView reliabilityValue,
      @NonNull CircleImageView userAvatar, @NonNull LinearLayout userInfoContainer,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.balanceValue = balanceValue;
    this.community = community;
    this.inviteContainer = inviteContainer;
    this.qualityValue = qualityValue;
    this.reliabilityValue = reliabilityValue;
    this.userAvatar = userAvatar;
    this.userInfoContainer = userInfoContainer;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: parent null and attachToParent false, so no parent
    // LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each findViewById is what lets the code after the block report the right
      // view; if balanceValue is found but community is not, id is R.id.community at the break.
      id = R.id.balanceValue;
      TextView balanceValue = rootView.findViewById(id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.community;
      TextView community = rootView.findViewById(id);
      if (community == null) {
        break missingId;
      }

      id = R.id.inviteContainer;
      LinearLayout inviteContainer = rootView.findViewById(id);
      if (inviteContainer == null) {
        break missingId;
      }

      id = R.id.qualityValue;
      TextView qualityValue = rootView.findViewById(id);
      if (qualityValue == null) {
        break missingId;
      }

      id = R.id.reliabilityValue;
      TextView reliabilityValue = rootView.findViewById(id);
      if (reliabilityValue == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      // A layout that names this view userInfoContainer instead would break here and report
      // user_info_container.
      id = R.id.user_info_container;
      LinearLayout userInfoContainer = rootView.findViewById(id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Every child was found; the root must still be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new FragmentMeBinding((ConstraintLayout) rootView, balanceValue, community,
          inviteContainer, qualityValue, reliabilityValue, userAvatar, userInfoContainer, userName);
    }
    // getResourceName gives the full resource name of the failed id, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
