/*
 * Binds the frag_mine layout, whose root is a SmartRefreshLayout with fourteen required child
 * views such as the ItemView rows, avatar, name and the VIP views. inflate creates the tree from
 * R.layout.frag_mine and hands it to bind, which resolves the children by id and throws on the
 * first one missing. The smart field is not a child at all: bind takes it from the root itself, so
 * smart and getRoot refer to the same object.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.weltetra.creationai.widget.ItemView;
import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragMineBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ItemView about;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ItemView logOut;

  @NonNull
  public final ItemView logoff;

  @NonNull
  public final TextView name;

  @NonNull
  public final SuperTextView openVip;

  @NonNull
  public final ItemView opinion;

  @NonNull
  public final ItemView privacy;

  /**
   * Same object as rootView, set by casting the root in bind instead of by an id lookup.
   */
  @NonNull
  public final SmartRefreshLayout smart;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final ItemView update;

  @NonNull
  public final ItemView user;

  @NonNull
  public final TextView vip;

  @NonNull
  public final ImageView vipInfo;

  @NonNull
  public final ImageView vipState;

  /**
   * Both rootView and smart receive the root view, so the two fields always alias each other.
   */
  private FragMineBinding(@NonNull SmartRefreshLayout rootView, @NonNull ItemView about,
      @NonNull RoundedImageView avatar, @NonNull ItemView logOut, @NonNull ItemView logoff,
      @NonNull TextView name, @NonNull SuperTextView openVip, @NonNull ItemView opinion,
      @NonNull ItemView privacy, @NonNull SmartRefreshLayout smart, @NonNull View topBg,
      @NonNull ItemView update, @NonNull ItemView user, @NonNull TextView vip,
      @NonNull ImageView vipInfo, @NonNull ImageView vipState) {
    this.rootView = rootView;
    this.about = about;
    this.avatar = avatar;
    this.logOut = logOut;
    this.logoff = logoff;
    this.name = name;
    this.openVip = openVip;
    this.opinion = opinion;
    this.privacy = privacy;
    this.smart = smart;
    this.topBg = topBg;
    this.update = update;
    this.user = user;
    this.vip = vip;
    this.vipInfo = vipInfo;
    this.vipState = vipState;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the id names in alphabetical order, with smart taken from the root at its place
   * in that order. The first null breaks to the throw, so if logoff and vip_state are both
   * missing, only logoff is reported.
   */
  @NonNull
  public static FragMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.about;
      ItemView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.logOut;
      ItemView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.logoff;
      ItemView logoff = ViewBindings.findChildViewById(rootView, id);
      if (logoff == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open_vip;
      SuperTextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.opinion;
      ItemView opinion = ViewBindings.findChildViewById(rootView, id);
      if (opinion == null) {
        break missingId;
      }

      id = R.id.privacy;
      ItemView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById searches only below the root, so the root itself
      // is cast. id still holds R.id.privacy at this point, which does no harm because no break
      // can happen before the next id is assigned.
      SmartRefreshLayout smart = (SmartRefreshLayout) rootView;

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.update;
      ItemView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.user;
      ItemView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.vip_info;
      ImageView vipInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipInfo == null) {
        break missingId;
      }

      id = R.id.vip_state;
      ImageView vipState = ViewBindings.findChildViewById(rootView, id);
      if (vipState == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts see the same object, so they
      // succeed or fail together.
      return new FragMineBinding((SmartRefreshLayout) rootView, about, avatar, logOut, logoff, name,
          openVip, opinion, privacy, smart, topBg, update, user, vip, vipInfo, vipState);
    }
    // Reached only by a break, with id set to the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
