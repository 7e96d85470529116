/*
 * Gives typed access to the twenty-eight child views of the view_invitation_access_unlocked
 * layout. These are layouts and texts for orders, instructions, URL, username and password, four
 * copy icons, and a proxy section whose four entries each pair a ConstraintLayout Group with a
 * label text and a value text. inflate attaches the layout to a required parent and hands that
 * parent to bind. bind resolves each id under it in alphabetical field order. The first id that
 * cannot be found aborts with its resource name; otherwise every reference is filled, final and
 * fixed from then on.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

import java.util.Objects;

public final class ViewInvitationAccessUnlockedBinding implements ViewBinding {
  /**
   * This is whatever view bind searched; after inflate it is the caller's parent, and the layout's
   * views are its descendants.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat completeOrdersLayout;

  @NonNull
  public final AppCompatTextView completeOrdersTv;

  /**
   * There is one copy icon each for the password, the username, the proxy password and the proxy
   * username. The proxy port and proxy URL entries have no copy icon among these fields.
   */
  @NonNull
  public final AppCompatImageView copyPasswordIcon;

  @NonNull
  public final AppCompatImageView copyProxyPasswordIcon;

  @NonNull
  public final AppCompatImageView copyProxyUsernameIcon;

  @NonNull
  public final AppCompatImageView copyUsernameIcon;

  @NonNull
  public final LinearLayoutCompat instructionsLayout;

  @NonNull
  public final AppCompatTextView instructionsTv;

  /**
   * The url, username and password entries each have a container and a separate value text. The
   * container can therefore be hidden or shown independently of the text written into the Tv.
   */
  @NonNull
  public final LinearLayoutCompat passwordLayout;

  @NonNull
  public final AppCompatTextView passwordTv;

  @NonNull
  public final LinearLayoutCompat proxyInfoLayout;

  /**
   * A Group is a ConstraintLayout helper that is not drawn itself. Setting its visibility applies
   * to every view the layout lists under it, so this and the three other proxy Groups are the
   * handles for showing or hiding those referenced views together.
   */
  @NonNull
  public final Group proxyPasswordGroup;

  @NonNull
  public final AppCompatTextView proxyPasswordLabelTv;

  @NonNull
  public final AppCompatTextView proxyPasswordTv;

  @NonNull
  public final Group proxyPortGroup;

  @NonNull
  public final AppCompatTextView proxyPortLabelTv;

  @NonNull
  public final AppCompatTextView proxyPortTv;

  @NonNull
  public final Group proxyUrlGroup;

  @NonNull
  public final AppCompatTextView proxyUrlLabelTv;

  @NonNull
  public final AppCompatTextView proxyUrlTv;

  @NonNull
  public final AppCompatTextView proxyUsageNoteTv;

  @NonNull
  public final Group proxyUserNameGroup;

  @NonNull
  public final AppCompatTextView proxyUserNameLabelTv;

  @NonNull
  public final AppCompatTextView proxyUserNameTv;

  @NonNull
  public final LinearLayoutCompat urlLayout;

  @NonNull
  public final AppCompatTextView urlTv;

  @NonNull
  public final LinearLayoutCompat usernameLayout;

  @NonNull
  public final AppCompatTextView usernameTv;

  /**
   * The constructor is private, so instances come only from bind, which passes it only references
   * it has already checked for null. The parameter order must match the argument order in bind's
   * return statement, or same-typed fields would be silently swapped.
   */
  private ViewInvitationAccessUnlockedBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat completeOrdersLayout,
      @NonNull AppCompatTextView completeOrdersTv, @NonNull AppCompatImageView copyPasswordIcon,
      @NonNull AppCompatImageView copyProxyPasswordIcon,
      @NonNull AppCompatImageView copyProxyUsernameIcon,
      @NonNull AppCompatImageView copyUsernameIcon,
      @NonNull LinearLayoutCompat instructionsLayout, @NonNull AppCompatTextView instructionsTv,
      @NonNull LinearLayoutCompat passwordLayout, @NonNull AppCompatTextView passwordTv,
      @NonNull LinearLayoutCompat proxyInfoLayout, @NonNull Group proxyPasswordGroup,
      @NonNull AppCompatTextView proxyPasswordLabelTv,
      @NonNull AppCompatTextView proxyPasswordTv, @NonNull Group proxyPortGroup,
      @NonNull AppCompatTextView proxyPortLabelTv, @NonNull AppCompatTextView proxyPortTv,
      @NonNull Group proxyUrlGroup, @NonNull AppCompatTextView proxyUrlLabelTv,
      @NonNull AppCompatTextView proxyUrlTv, @NonNull AppCompatTextView proxyUsageNoteTv,
      @NonNull Group proxyUserNameGroup, @NonNull AppCompatTextView proxyUserNameLabelTv,
      @NonNull AppCompatTextView proxyUserNameTv, @NonNull LinearLayoutCompat urlLayout,
      @NonNull AppCompatTextView urlTv, @NonNull LinearLayoutCompat usernameLayout,
      @NonNull AppCompatTextView usernameTv) {
    this.rootView = rootView;
    this.completeOrdersLayout = completeOrdersLayout;
    this.completeOrdersTv = completeOrdersTv;
    this.copyPasswordIcon = copyPasswordIcon;
    this.copyProxyPasswordIcon = copyProxyPasswordIcon;
    this.copyProxyUsernameIcon = copyProxyUsernameIcon;
    this.copyUsernameIcon = copyUsernameIcon;
    this.instructionsLayout = instructionsLayout;
    this.instructionsTv = instructionsTv;
    this.passwordLayout = passwordLayout;
    this.passwordTv = passwordTv;
    this.proxyInfoLayout = proxyInfoLayout;
    this.proxyPasswordGroup = proxyPasswordGroup;
    this.proxyPasswordLabelTv = proxyPasswordLabelTv;
    this.proxyPasswordTv = proxyPasswordTv;
    this.proxyPortGroup = proxyPortGroup;
    this.proxyPortLabelTv = proxyPortLabelTv;
    this.proxyPortTv = proxyPortTv;
    this.proxyUrlGroup = proxyUrlGroup;
    this.proxyUrlLabelTv = proxyUrlLabelTv;
    this.proxyUrlTv = proxyUrlTv;
    this.proxyUsageNoteTv = proxyUsageNoteTv;
    this.proxyUserNameGroup = proxyUserNameGroup;
    this.proxyUserNameLabelTv = proxyUserNameLabelTv;
    this.proxyUserNameTv = proxyUserNameTv;
    this.urlLayout = urlLayout;
    this.urlTv = urlTv;
    this.usernameLayout = usernameLayout;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvitationAccessUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a message naming it, because the views are attached to parent and
    // parent is the root that bind searches.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, inflate(int, ViewGroup) attaches the new views to parent and returns
    // parent. The return value is therefore ignored and parent is bound instead.
    inflater.inflate(R.layout.view_invitation_access_unlocked, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInvitationAccessUnlockedBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so it can be reported.
    int id;
    // Each step writes id before its search, so after any break id names exactly the view that was
    // not found, and no later lookup has run.
    missingId: {
      // findViewById searches rootView and all its descendants. If two views share an id, only one
      // match comes back and is bound.
      id = R.id.completeOrdersLayout;
      LinearLayoutCompat completeOrdersLayout = rootView.findViewById(id);
      if (completeOrdersLayout == null) {
        break missingId;
      }

      id = R.id.completeOrdersTv;
      AppCompatTextView completeOrdersTv = rootView.findViewById(id);
      if (completeOrdersTv == null) {
        break missingId;
      }

      id = R.id.copyPasswordIcon;
      AppCompatImageView copyPasswordIcon = rootView.findViewById(id);
      if (copyPasswordIcon == null) {
        break missingId;
      }

      id = R.id.copyProxyPasswordIcon;
      AppCompatImageView copyProxyPasswordIcon = rootView.findViewById(id);
      if (copyProxyPasswordIcon == null) {
        break missingId;
      }

      id = R.id.copyProxyUsernameIcon;
      AppCompatImageView copyProxyUsernameIcon = rootView.findViewById(id);
      if (copyProxyUsernameIcon == null) {
        break missingId;
      }

      id = R.id.copyUsernameIcon;
      AppCompatImageView copyUsernameIcon = rootView.findViewById(id);
      if (copyUsernameIcon == null) {
        break missingId;
      }

      id = R.id.instructionsLayout;
      LinearLayoutCompat instructionsLayout = rootView.findViewById(id);
      if (instructionsLayout == null) {
        break missingId;
      }

      id = R.id.instructionsTv;
      AppCompatTextView instructionsTv = rootView.findViewById(id);
      if (instructionsTv == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayoutCompat passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordTv;
      AppCompatTextView passwordTv = rootView.findViewById(id);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.proxyInfoLayout;
      LinearLayoutCompat proxyInfoLayout = rootView.findViewById(id);
      if (proxyInfoLayout == null) {
        break missingId;
      }

      // Groups are looked up by id like any other view, so a Group absent from the layout fails
      // here just as a missing text view would.
      id = R.id.proxyPasswordGroup;
      Group proxyPasswordGroup = rootView.findViewById(id);
      if (proxyPasswordGroup == null) {
        break missingId;
      }

      id = R.id.proxyPasswordLabelTv;
      AppCompatTextView proxyPasswordLabelTv = rootView.findViewById(id);
      if (proxyPasswordLabelTv == null) {
        break missingId;
      }

      id = R.id.proxyPasswordTv;
      AppCompatTextView proxyPasswordTv = rootView.findViewById(id);
      if (proxyPasswordTv == null) {
        break missingId;
      }

      id = R.id.proxyPortGroup;
      Group proxyPortGroup = rootView.findViewById(id);
      if (proxyPortGroup == null) {
        break missingId;
      }

      id = R.id.proxyPortLabelTv;
      AppCompatTextView proxyPortLabelTv = rootView.findViewById(id);
      if (proxyPortLabelTv == null) {
        break missingId;
      }

      id = R.id.proxyPortTv;
      AppCompatTextView proxyPortTv = rootView.findViewById(id);
      if (proxyPortTv == null) {
        break missingId;
      }

      id = R.id.proxyUrlGroup;
      Group proxyUrlGroup = rootView.findViewById(id);
      if (proxyUrlGroup == null) {
        break missingId;
      }

      id = R.id.proxyUrlLabelTv;
      AppCompatTextView proxyUrlLabelTv = rootView.findViewById(id);
      if (proxyUrlLabelTv == null) {
        break missingId;
      }

      id = R.id.proxyUrlTv;
      AppCompatTextView proxyUrlTv = rootView.findViewById(id);
      if (proxyUrlTv == null) {
        break missingId;
      }

      // The usage note is a single text with no Group or label of its own, unlike the four proxy
      // entries around it.
      id = R.id.proxyUsageNoteTv;
      AppCompatTextView proxyUsageNoteTv = rootView.findViewById(id);
      if (proxyUsageNoteTv == null) {
        break missingId;
      }

      id = R.id.proxyUserNameGroup;
      Group proxyUserNameGroup = rootView.findViewById(id);
      if (proxyUserNameGroup == null) {
        break missingId;
      }

      id = R.id.proxyUserNameLabelTv;
      AppCompatTextView proxyUserNameLabelTv = rootView.findViewById(id);
      if (proxyUserNameLabelTv == null) {
        break missingId;
      }

      id = R.id.proxyUserNameTv;
      AppCompatTextView proxyUserNameTv = rootView.findViewById(id);
      if (proxyUserNameTv == null) {
        break missingId;
      }

      id = R.id.urlLayout;
      LinearLayoutCompat urlLayout = rootView.findViewById(id);
      if (urlLayout == null) {
        break missingId;
      }

      id = R.id.urlTv;
      AppCompatTextView urlTv = rootView.findViewById(id);
      if (urlTv == null) {
        break missingId;
      }

      id = R.id.usernameLayout;
      LinearLayoutCompat usernameLayout = rootView.findViewById(id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.usernameTv;
      AppCompatTextView usernameTv = rootView.findViewById(id);
      if (usernameTv == null) {
        break missingId;
      }

      // Reached only when all 28 lookups have succeeded. Several arguments share a type, so the
      // compiler would not catch a reordering here.
      return new ViewInvitationAccessUnlockedBinding(rootView, completeOrdersLayout,
          completeOrdersTv, copyPasswordIcon, copyProxyPasswordIcon, copyProxyUsernameIcon,
          copyUsernameIcon, instructionsLayout, instructionsTv, passwordLayout, passwordTv,
          proxyInfoLayout, proxyPasswordGroup, proxyPasswordLabelTv, proxyPasswordTv, proxyPortGroup,
          proxyPortLabelTv, proxyPortTv, proxyUrlGroup, proxyUrlLabelTv, proxyUrlTv, proxyUsageNoteTv,
          proxyUserNameGroup, proxyUserNameLabelTv, proxyUserNameTv, urlLayout, urlTv, usernameLayout,
          usernameTv);
    }
    // Example: if everything through proxyInfoLayout resolves but proxyPasswordGroup does not, id
    // still equals R.id.proxyPasswordGroup. The message then ends with that resource's full name,
    // and the fifteen ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
