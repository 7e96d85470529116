/*
 * Binds the view_invitation_details layout, whose root is a LinearLayoutCompat, to typed fields.
 * These cover title and details texts, a permissions panel, two RecyclerViews, an
 * InvitationAccessView, quit controls and three session cards. inflate creates the tree,
 * optionally adds it to a parent, and passes the new root to bind. bind resolves each child by id
 * in a fixed order, wraps the three included card layouts in their own binding types, and throws
 * naming the first missing id. Unlike the other bindings here, its root is the inflated layout
 * itself rather than a caller's parent.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.ui.InvitationAccessView;

public final class ViewInvitationDetailsBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayoutCompat rather than View, so getRoot can return that type; the
   * cast in bind is what enforces it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView closePermissions;

  @NonNull
  public final TextView details;

  @NonNull
  public final AppCompatTextView featureConfirmationDisclaimer;

  @NonNull
  public final RelativeLayout featuresContainerTitle;

  @NonNull
  public final RecyclerView featuresRv;

  @NonNull
  public final AppCompatImageView featuresToggleIcon;

  @NonNull
  public final InvitationAccessView invitationAccessView;

  /**
   * This is the same object as rootView, because bind takes it from the root instead of looking up
   * an id.
   */
  @NonNull
  public final LinearLayoutCompat invitationDetails;

  @NonNull
  public final TextView invitationTitle;

  @NonNull
  public final TextView permissionDetailsTv;

  @NonNull
  public final RelativeLayout permissionsContainer;

  @NonNull
  public final AppCompatButton quitTestButton;

  @NonNull
  public final View quitTestButtonDivider;

  @NonNull
  public final RecyclerView rcAdditional;

  @NonNull
  public final LinearLayoutCompat sessionsContainer;

  /**
   * The three card fields hold binding objects for included layouts, not views. The cards'
   * children are reached through those bindings.
   */
  @NonNull
  public final CardViewStartSessionBinding startTaskCard;

  @NonNull
  public final CardViewActiveSessionBinding taskWithProgressCard;

  @NonNull
  public final CardViewInactiveSessionBinding taskWithoutProgressCard;

  private ViewInvitationDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView closePermissions, @NonNull TextView details,
      @NonNull AppCompatTextView featureConfirmationDisclaimer,
      @NonNull RelativeLayout featuresContainerTitle, @NonNull RecyclerView featuresRv,
      @NonNull AppCompatImageView featuresToggleIcon,
      @NonNull InvitationAccessView invitationAccessView,
      @NonNull LinearLayoutCompat invitationDetails, @NonNull TextView invitationTitle,
      @NonNull TextView permissionDetailsTv, @NonNull RelativeLayout permissionsContainer,
      @NonNull AppCompatButton quitTestButton, @NonNull View quitTestButtonDivider,
      @NonNull RecyclerView rcAdditional, @NonNull LinearLayoutCompat sessionsContainer,
      @NonNull CardViewStartSessionBinding startTaskCard,
      @NonNull CardViewActiveSessionBinding taskWithProgressCard,
      @NonNull CardViewInactiveSessionBinding taskWithoutProgressCard) {
    this.rootView = rootView;
    this.closePermissions = closePermissions;
    this.details = details;
    this.featureConfirmationDisclaimer = featureConfirmationDisclaimer;
    this.featuresContainerTitle = featuresContainerTitle;
    this.featuresRv = featuresRv;
    this.featuresToggleIcon = featuresToggleIcon;
    this.invitationAccessView = invitationAccessView;
    this.invitationDetails = invitationDetails;
    this.invitationTitle = invitationTitle;
    this.permissionDetailsTv = permissionDetailsTv;
    this.permissionsContainer = permissionsContainer;
    this.quitTestButton = quitTestButton;
    this.quitTestButtonDivider = quitTestButtonDivider;
    this.rcAdditional = rcAdditional;
    this.sessionsContainer = sessionsContainer;
    this.startTaskCard = startTaskCard;
    this.taskWithProgressCard = taskWithProgressCard;
    this.taskWithoutProgressCard = taskWithoutProgressCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. Without a parent, the root's XML layout
    // parameters are not applied to the new view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than parent. parent,
    // when present, only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.view_invitation_details, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvitationDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.closePermissions;
      AppCompatImageView closePermissions = rootView.findViewById(id);
      if (closePermissions == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.featureConfirmationDisclaimer;
      AppCompatTextView featureConfirmationDisclaimer = rootView.findViewById(id);
      if (featureConfirmationDisclaimer == null) {
        break missingId;
      }

      id = R.id.featuresContainerTitle;
      RelativeLayout featuresContainerTitle = rootView.findViewById(id);
      if (featuresContainerTitle == null) {
        break missingId;
      }

      id = R.id.featuresRv;
      RecyclerView featuresRv = rootView.findViewById(id);
      if (featuresRv == null) {
        break missingId;
      }

      id = R.id.featuresToggleIcon;
      AppCompatImageView featuresToggleIcon = rootView.findViewById(id);
      if (featuresToggleIcon == null) {
        break missingId;
      }

      id = R.id.invitationAccessView;
      InvitationAccessView invitationAccessView = rootView.findViewById(id);
      if (invitationAccessView == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup and no null check. A root of any other type
      // fails this cast with ClassCastException rather than producing the missing-view message.
      LinearLayoutCompat invitationDetails = (LinearLayoutCompat) rootView;

      id = R.id.invitationTitle;
      TextView invitationTitle = rootView.findViewById(id);
      if (invitationTitle == null) {
        break missingId;
      }

      id = R.id.permissionDetailsTv;
      TextView permissionDetailsTv = rootView.findViewById(id);
      if (permissionDetailsTv == null) {
        break missingId;
      }

      id = R.id.permissionsContainer;
      RelativeLayout permissionsContainer = rootView.findViewById(id);
      if (permissionsContainer == null) {
        break missingId;
      }

      id = R.id.quitTestButton;
      AppCompatButton quitTestButton = rootView.findViewById(id);
      if (quitTestButton == null) {
        break missingId;
      }

      id = R.id.quitTestButtonDivider;
      View quitTestButtonDivider = rootView.findViewById(id);
      if (quitTestButtonDivider == null) {
        break missingId;
      }

      id = R.id.rcAdditional;
      RecyclerView rcAdditional = rootView.findViewById(id);
      if (rcAdditional == null) {
        break missingId;
      }

      id = R.id.sessionsContainer;
      LinearLayoutCompat sessionsContainer = rootView.findViewById(id);
      if (sessionsContainer == null) {
        break missingId;
      }

      // An included layout is found by its include id as a plain View and then handed to the
      // matching binding's bind. Any exception from that call propagates unchanged, so it does not
      // carry this method's message.
      id = R.id.startTaskCard;
      View startTaskCard = rootView.findViewById(id);
      if (startTaskCard == null) {
        break missingId;
      }
      CardViewStartSessionBinding bindingStartTaskCard = CardViewStartSessionBinding.bind(startTaskCard);

      id = R.id.taskWithProgressCard;
      View taskWithProgressCard = rootView.findViewById(id);
      if (taskWithProgressCard == null) {
        break missingId;
      }
      CardViewActiveSessionBinding bindingTaskWithProgressCard = CardViewActiveSessionBinding.bind(taskWithProgressCard);

      id = R.id.taskWithoutProgressCard;
      View taskWithoutProgressCard = rootView.findViewById(id);
      if (taskWithoutProgressCard == null) {
        break missingId;
      }
      CardViewInactiveSessionBinding bindingTaskWithoutProgressCard = CardViewInactiveSessionBinding.bind(taskWithoutProgressCard);

      // rootView is cast again here. It is the same object as invitationDetails, so two fields
      // point to the root.
      return new ViewInvitationDetailsBinding((LinearLayoutCompat) rootView, closePermissions,
          details, featureConfirmationDisclaimer, featuresContainerTitle, featuresRv,
          featuresToggleIcon, invitationAccessView, invitationDetails, invitationTitle,
          permissionDetailsTv, permissionsContainer, quitTestButton, quitTestButtonDivider, rcAdditional,
          sessionsContainer, bindingStartTaskCard, bindingTaskWithProgressCard,
          bindingTaskWithoutProgressCard);
    }
    // Example: if the start card's include is missing, id equals R.id.startTaskCard and the
    // message names it. The two progress cards after it are never looked up, and no card binding
    // is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
