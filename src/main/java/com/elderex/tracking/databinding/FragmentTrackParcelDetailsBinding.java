/*
 * Wraps the inflated parcel-details layout and holds a typed reference to its LinearLayout root
 * and to 27 required views found beneath it. inflate builds the view tree from the layout resource
 * and passes the root to bind. bind looks up every view by id and then either constructs the
 * binding or throws. Callers reach views through the public final fields, which never change after
 * construction, and getRoot returns the root for attaching to a fragment or parent. No view is
 * optional: a single absent id makes bind fail instead of returning a partly filled binding.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.tracking.R;
import com.elderex.tracking.ui.tracking.detail.views.GuestSignUpView;
import com.elderex.tracking.ui.tracking.detail.views.JourneyHistoryView;
import com.elderex.tracking.ui.tracking.detail.views.StatusHeaderView;

public final class FragmentTrackParcelDetailsBinding implements ViewBinding {
    /**
     * The object bind received, stored after a cast to LinearLayout; getRoot hands it back
     * unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field here, this is set once by the constructor from a lookup in bind that
     * already passed its null check, so it is never null on a constructed binding.
     */
    @NonNull
    public final Button btnTrackParcelDetailsCourierRate;

    @NonNull
    public final UnderlineTextView btnTrackParcelDetailsViewTerms;

    @NonNull
    public final Button btnTrackParcelDetailsViewTrackingDetails;

    @NonNull
    public final View dividerTrackParcelDetailsCourier;

    @NonNull
    public final View dividerTrackParcelDetailsViewTrackingDetails;

    @NonNull
    public final GuestSignUpView guestLoginView;

    @NonNull
    public final ImageView ivTrackParcelDetailsCourier;

    @NonNull
    public final ImageView ivTrackParcelDetailsVideo;

    @NonNull
    public final JourneyHistoryView jhvTrackParcelDetails;

    @NonNull
    public final ProgressView pvTrackParcelDetails;

    @NonNull
    public final RatingBar rbTrackParcelDetailsCourier;

    @NonNull
    public final StatusHeaderView shvTrackParcelDetails;

    @NonNull
    public final TextView tvTrackParcelDetailsCourier;

    @NonNull
    public final TextView tvTrackParcelDetailsCourierInfo;

    @NonNull
    public final TextView tvTrackParcelDetailsCourierName;

    @NonNull
    public final TextView tvTrackParcelDetailsCourierRate;

    @NonNull
    public final TextView tvTrackParcelDetailsCourierRateDone;

    @NonNull
    public final TextView tvTrackParcelDetailsFollowParcelBarcode;

    @NonNull
    public final TextView tvTrackParcelDetailsHistory;

    @NonNull
    public final TextView tvTrackParcelDetailsHistorySubtext;

    @NonNull
    public final TextView tvTrackParcelDetailsVideo;

    @NonNull
    public final TextView tvTrackParcelDetailsVideoDescription;

    @NonNull
    public final TextView tvTrackParcelDetailsVideoTitle;

    /**
     * A ScrollView found by id beneath the root, so it is a different object from rootView even
     * though the root is what getRoot returns.
     */
    @NonNull
    public final ScrollView vgTrackParcelDetails;

    @NonNull
    public final ConstraintLayout vgTrackParcelDetailsCourier;

    @NonNull
    public final LinearLayout vgTrackParcelDetailsHistory;

    @NonNull
    public final ConstraintLayout vgTrackParcelDetailsVideo;

    /**
     * Private, so the only way to get an instance is through bind, called directly or through
     * inflate, which guarantees every argument passed its null check; the constructor only stores
     * the references and does not touch the views.
     */
    private FragmentTrackParcelDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnTrackParcelDetailsCourierRate,
            @NonNull UnderlineTextView btnTrackParcelDetailsViewTerms,
            @NonNull Button btnTrackParcelDetailsViewTrackingDetails,
            @NonNull View dividerTrackParcelDetailsCourier,
            @NonNull View dividerTrackParcelDetailsViewTrackingDetails,
            @NonNull GuestSignUpView guestLoginView, @NonNull ImageView ivTrackParcelDetailsCourier,
            @NonNull ImageView ivTrackParcelDetailsVideo,
            @NonNull JourneyHistoryView jhvTrackParcelDetails,
            @NonNull ProgressView pvTrackParcelDetails,
            @NonNull RatingBar rbTrackParcelDetailsCourier,
            @NonNull StatusHeaderView shvTrackParcelDetails,
            @NonNull TextView tvTrackParcelDetailsCourier,
            @NonNull TextView tvTrackParcelDetailsCourierInfo,
            @NonNull TextView tvTrackParcelDetailsCourierName,
            @NonNull TextView tvTrackParcelDetailsCourierRate,
            @NonNull TextView tvTrackParcelDetailsCourierRateDone,
            @NonNull TextView tvTrackParcelDetailsFollowParcelBarcode,
            @NonNull TextView tvTrackParcelDetailsHistory,
            @NonNull TextView tvTrackParcelDetailsHistorySubtext,
            @NonNull TextView tvTrackParcelDetailsVideo,
            @NonNull TextView tvTrackParcelDetailsVideoDescription,
            @NonNull TextView tvTrackParcelDetailsVideoTitle,
            @NonNull ScrollView vgTrackParcelDetails,
            @NonNull ConstraintLayout vgTrackParcelDetailsCourier,
            @NonNull LinearLayout vgTrackParcelDetailsHistory,
            @NonNull ConstraintLayout vgTrackParcelDetailsVideo) {
        this.rootView = rootView;
        this.btnTrackParcelDetailsCourierRate = btnTrackParcelDetailsCourierRate;
        this.btnTrackParcelDetailsViewTerms = btnTrackParcelDetailsViewTerms;
        this.btnTrackParcelDetailsViewTrackingDetails = btnTrackParcelDetailsViewTrackingDetails;
        this.dividerTrackParcelDetailsCourier = dividerTrackParcelDetailsCourier;
        this.dividerTrackParcelDetailsViewTrackingDetails = dividerTrackParcelDetailsViewTrackingDetails;
        this.guestLoginView = guestLoginView;
        this.ivTrackParcelDetailsCourier = ivTrackParcelDetailsCourier;
        this.ivTrackParcelDetailsVideo = ivTrackParcelDetailsVideo;
        this.jhvTrackParcelDetails = jhvTrackParcelDetails;
        this.pvTrackParcelDetails = pvTrackParcelDetails;
        this.rbTrackParcelDetailsCourier = rbTrackParcelDetailsCourier;
        this.shvTrackParcelDetails = shvTrackParcelDetails;
        this.tvTrackParcelDetailsCourier = tvTrackParcelDetailsCourier;
        this.tvTrackParcelDetailsCourierInfo = tvTrackParcelDetailsCourierInfo;
        this.tvTrackParcelDetailsCourierName = tvTrackParcelDetailsCourierName;
        this.tvTrackParcelDetailsCourierRate = tvTrackParcelDetailsCourierRate;
        this.tvTrackParcelDetailsCourierRateDone = tvTrackParcelDetailsCourierRateDone;
        this.tvTrackParcelDetailsFollowParcelBarcode = tvTrackParcelDetailsFollowParcelBarcode;
        this.tvTrackParcelDetailsHistory = tvTrackParcelDetailsHistory;
        this.tvTrackParcelDetailsHistorySubtext = tvTrackParcelDetailsHistorySubtext;
        this.tvTrackParcelDetailsVideo = tvTrackParcelDetailsVideo;
        this.tvTrackParcelDetailsVideoDescription = tvTrackParcelDetailsVideoDescription;
        this.tvTrackParcelDetailsVideoTitle = tvTrackParcelDetailsVideoTitle;
        this.vgTrackParcelDetails = vgTrackParcelDetails;
        this.vgTrackParcelDetailsCourier = vgTrackParcelDetailsCourier;
        this.vgTrackParcelDetailsHistory = vgTrackParcelDetailsHistory;
        this.vgTrackParcelDetailsVideo = vgTrackParcelDetailsVideo;
    }

    /**
     * Returns LinearLayout rather than View, narrowing the ViewBinding contract so callers get
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_track_parcel_details and binds it. parent may be null only when
     * attachToParent is false, because the attach branch calls parent.addView without a check.
     */
    @NonNull
    public static FragmentTrackParcelDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build the root's layout
        // params from the parent while leaving attachment to the branch below; with a null parent
        // the root gets no layout params from a container.
        View root = inflater.inflate(R.layout.fragment_track_parcel_details, parent, false);
        // Attaching happens before bind, so if bind then throws for a missing id, the root has
        // already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the freshly inflated root whether or not it was attached; attachment
        // does not change what the lookups find, because they search below the root.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated view tree. rootView must be a LinearLayout, or the
     * cast in the final return throws ClassCastException after all lookups have passed. The 27 ids
     * are searched beneath rootView in a fixed order, and the first one not found stops the whole
     * bind.
     */
    @NonNull
    public static FragmentTrackParcelDetailsBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. It is declared outside the labeled block so that
        // after a break it still names the id that failed, which the throw below reports.
        int id;
        // The labeled block works as a forward jump: every break missingId skips the return and
        // lands on the throw, and the block can only be left without throwing through the return
        // at its end.
        missingId: {
            id = R.id.btn_track_parcel_details_courier_rate;
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // not rootView itself. The generic result is assigned to the declared type, so a view
            // of another class with this id fails with ClassCastException rather than giving null.
            Button btnTrackParcelDetailsCourierRate = ViewBindings.findChildViewById(rootView, id);
            if (btnTrackParcelDetailsCourierRate == null) {
                break missingId;
            }

            id = R.id.btn_track_parcel_details_view_terms;
            UnderlineTextView btnTrackParcelDetailsViewTerms = ViewBindings.findChildViewById(rootView, id);
            if (btnTrackParcelDetailsViewTerms == null) {
                break missingId;
            }

            id = R.id.btn_track_parcel_details_view_tracking_details;
            Button btnTrackParcelDetailsViewTrackingDetails = ViewBindings.findChildViewById(rootView, id);
            if (btnTrackParcelDetailsViewTrackingDetails == null) {
                break missingId;
            }

            id = R.id.divider_track_parcel_details_courier;
            View dividerTrackParcelDetailsCourier = ViewBindings.findChildViewById(rootView, id);
            if (dividerTrackParcelDetailsCourier == null) {
                break missingId;
            }

            id = R.id.divider_track_parcel_details_view_tracking_details;
            View dividerTrackParcelDetailsViewTrackingDetails = ViewBindings.findChildViewById(rootView, id);
            if (dividerTrackParcelDetailsViewTrackingDetails == null) {
                break missingId;
            }

            // Example: if this lookup returns null, the five ids above have passed, id holds
            // R.id.guest_login_view, and the break leads to an exception naming that resource; the
            // ids after it are never searched.
            id = R.id.guest_login_view;
            GuestSignUpView guestLoginView = ViewBindings.findChildViewById(rootView, id);
            if (guestLoginView == null) {
                break missingId;
            }

            id = R.id.iv_track_parcel_details_courier;
            ImageView ivTrackParcelDetailsCourier = ViewBindings.findChildViewById(rootView, id);
            if (ivTrackParcelDetailsCourier == null) {
                break missingId;
            }

            id = R.id.iv_track_parcel_details_video;
            ImageView ivTrackParcelDetailsVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivTrackParcelDetailsVideo == null) {
                break missingId;
            }

            id = R.id.jhv_track_parcel_details;
            JourneyHistoryView jhvTrackParcelDetails = ViewBindings.findChildViewById(rootView, id);
            if (jhvTrackParcelDetails == null) {
                break missingId;
            }

            id = R.id.pv_track_parcel_details;
            ProgressView pvTrackParcelDetails = ViewBindings.findChildViewById(rootView, id);
            if (pvTrackParcelDetails == null) {
                break missingId;
            }

            id = R.id.rb_track_parcel_details_courier;
            RatingBar rbTrackParcelDetailsCourier = ViewBindings.findChildViewById(rootView, id);
            if (rbTrackParcelDetailsCourier == null) {
                break missingId;
            }

            id = R.id.shv_track_parcel_details;
            // Custom view classes are looked up the same way, so the view inflated for this id
            // must be a StatusHeaderView or a subclass of it.
            StatusHeaderView shvTrackParcelDetails = ViewBindings.findChildViewById(rootView, id);
            if (shvTrackParcelDetails == null) {
                break missingId;
            }

            id = R.id.tv_track_parcel_details_courier;
            TextView tvTrackParcelDetailsCourier = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackParcelDetailsCourier == null) {
                break missingId;
            }

            id = R.id.tv_track_parcel_details_courier_info;
            TextView tvTrackParcelDetailsCourierInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackParcelDetailsCourierInfo == null) {
                break missingId;
            }

            id = R.id.tv_track_parcel_details_courier_name;
            TextView tvTrackParcelDetailsCourierName = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackParcelDetailsCourierName == null) {
                break missingId;
            }

            id = R.id.tv_track_parcel_details_courier_rate;
            TextView tvTrackParcelDetailsCourierRate = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackParcelDetailsCourierRate == null) {
                break missingId;
            }

            id = R.id.tv_track_parcel_details_courier_rate_done;
            TextView tvTrackParcelDetailsCourierRateDone = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackParcelDetailsCourierRateDone == null) {
                break missingId;
            }

            id = R.id.tv_track_parcel_details_follow_parcel_barcode;
            TextView tvTrackParcelDetailsFollowParcelBarcode = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackParcelDetailsFollowParcelBarcode == null) {
                break missingId;
            }

            id = R.id.tv_track_parcel_details_history;
            TextView tvTrackParcelDetailsHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackParcelDetailsHistory == null) {
                break missingId;
            }

            id = R.id.tv_track_parcel_details_history_subtext;
            TextView tvTrackParcelDetailsHistorySubtext = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackParcelDetailsHistorySubtext == null) {
                break missingId;
            }

            id = R.id.tv_track_parcel_details_video;
            TextView tvTrackParcelDetailsVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackParcelDetailsVideo == null) {
                break missingId;
            }

            id = R.id.tv_track_parcel_details_video_description;
            TextView tvTrackParcelDetailsVideoDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackParcelDetailsVideoDescription == null) {
                break missingId;
            }

            id = R.id.tv_track_parcel_details_video_title;
            TextView tvTrackParcelDetailsVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackParcelDetailsVideoTitle == null) {
                break missingId;
            }

            // Lookup order only decides which id is reported when several are absent, since each
            // search starts again from rootView.
            id = R.id.vg_track_parcel_details;
            ScrollView vgTrackParcelDetails = ViewBindings.findChildViewById(rootView, id);
            if (vgTrackParcelDetails == null) {
                break missingId;
            }

            id = R.id.vg_track_parcel_details_courier;
            ConstraintLayout vgTrackParcelDetailsCourier = ViewBindings.findChildViewById(rootView, id);
            if (vgTrackParcelDetailsCourier == null) {
                break missingId;
            }

            id = R.id.vg_track_parcel_details_history;
            LinearLayout vgTrackParcelDetailsHistory = ViewBindings.findChildViewById(rootView, id);
            if (vgTrackParcelDetailsHistory == null) {
                break missingId;
            }

            id = R.id.vg_track_parcel_details_video;
            ConstraintLayout vgTrackParcelDetailsVideo = ViewBindings.findChildViewById(rootView, id);
            if (vgTrackParcelDetailsVideo == null) {
                break missingId;
            }

            // Arguments match constructor parameters by position, and many of them are TextViews.
            // Reordering them here or in the constructor still compiles but swaps views between
            // fields. The (LinearLayout) cast is the only type check made on the root.
            return new FragmentTrackParcelDetailsBinding((LinearLayout) rootView,
                    btnTrackParcelDetailsCourierRate, btnTrackParcelDetailsViewTerms,
                    btnTrackParcelDetailsViewTrackingDetails, dividerTrackParcelDetailsCourier,
                    dividerTrackParcelDetailsViewTrackingDetails, guestLoginView,
                    ivTrackParcelDetailsCourier, ivTrackParcelDetailsVideo, jhvTrackParcelDetails,
                    pvTrackParcelDetails, rbTrackParcelDetailsCourier, shvTrackParcelDetails,
                    tvTrackParcelDetailsCourier, tvTrackParcelDetailsCourierInfo,
                    tvTrackParcelDetailsCourierName, tvTrackParcelDetailsCourierRate,
                    tvTrackParcelDetailsCourierRateDone, tvTrackParcelDetailsFollowParcelBarcode,
                    tvTrackParcelDetailsHistory, tvTrackParcelDetailsHistorySubtext,
                    tvTrackParcelDetailsVideo, tvTrackParcelDetailsVideoDescription,
                    tvTrackParcelDetailsVideoTitle, vgTrackParcelDetails,
                    vgTrackParcelDetailsCourier, vgTrackParcelDetailsHistory,
                    vgTrackParcelDetailsVideo);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // "package:type/entry" name, and it throws Resources.NotFoundException itself if
        // rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with an absent
        // view; the message carries the resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
