/*
 * Gives typed, non-null access to the root and child views of the activity_recharge layout. An
 * instance comes only from inflate or bind: the inflate overloads build the view tree from the
 * layout resource, optionally add it to a parent, and pass its root to bind. bind looks up every
 * required child by id in a fixed order and throws on the first absent one. Otherwise it hands the
 * root and all found children to the private constructor, whose final fields then never change.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

public final class ActivityRechargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout baseCostLay;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivImmediatelyBuy;

    @NonNull
    public final AppCompatImageView ivTypeDes;

    @NonNull
    public final LinearLayoutCompat llcAgreement;

    @NonNull
    public final CheckBox rBtnAg;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAg;

    @NonNull
    public final TextView tvBaseCost;

    @NonNull
    public final TextView tvBaseCost2;

    @NonNull
    public final TextView tvComeOnPackage;

    @NonNull
    public final TextView tvVipTypeDes;

    /**
     * Private, so bind is its only caller, and bind passes only views it has already checked for
     * null.
     */
    private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseCostLay,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivImmediatelyBuy,
            @NonNull AppCompatImageView ivTypeDes, @NonNull LinearLayoutCompat llcAgreement, @NonNull CheckBox rBtnAg,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvAg, @NonNull TextView tvBaseCost,
            @NonNull TextView tvBaseCost2, @NonNull TextView tvComeOnPackage, @NonNull TextView tvVipTypeDes) {
        this.rootView = rootView;
        this.baseCostLay = baseCostLay;
        this.ivBack = ivBack;
        this.ivImmediatelyBuy = ivImmediatelyBuy;
        this.ivTypeDes = ivTypeDes;
        this.llcAgreement = llcAgreement;
        this.rBtnAg = rBtnAg;
        this.recyclerView = recyclerView;
        this.tvAg = tvAg;
        this.tvBaseCost = tvBaseCost;
        this.tvBaseCost2 = tvBaseCost2;
        this.tvComeOnPackage = tvComeOnPackage;
        this.tvVipTypeDes = tvVipTypeDes;
    }

    /**
     * Overrides ViewBinding.getRoot with a narrower LinearLayout return type, so callers get the
     * root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root's layout_ attributes are not turned into layout params, and the
     * view stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is then called on it directly.
     */
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because LayoutInflater would
        // otherwise return parent instead of the layout's root and bind would search the wrong
        // tree; parent still supplies layout params here.
        View root = inflater.inflate(R.layout.activity_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // id is declared outside the labelled block so its last value survives the break, while
        // the views found so far go out of scope with the block.
        missingId: {
            id = R.id.baseCostLay;
            // findChildViewById searches the views below rootView, and its result is cast to the
            // local's type at assignment, so an id sitting on a view of another class throws
            // ClassCastException rather than breaking out.
            LinearLayout baseCostLay = ViewBindings.findChildViewById(rootView, id);
            if (baseCostLay == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // Example: if baseCostLay and ivBack are found but ivImmediatelyBuy is not, id holds
            // R.id.ivImmediatelyBuy when the break runs, the remaining lookups are skipped, and
            // the exception names that view.
            id = R.id.ivImmediatelyBuy;
            AppCompatImageView ivImmediatelyBuy = ViewBindings.findChildViewById(rootView, id);
            if (ivImmediatelyBuy == null) {
                break missingId;
            }

            id = R.id.ivTypeDes;
            AppCompatImageView ivTypeDes = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeDes == null) {
                break missingId;
            }

            id = R.id.llcAgreement;
            LinearLayoutCompat llcAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llcAgreement == null) {
                break missingId;
            }

            id = R.id.rBtnAg;
            CheckBox rBtnAg = ViewBindings.findChildViewById(rootView, id);
            if (rBtnAg == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvAg;
            TextView tvAg = ViewBindings.findChildViewById(rootView, id);
            if (tvAg == null) {
                break missingId;
            }

            id = R.id.tvBaseCost;
            TextView tvBaseCost = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseCost == null) {
                break missingId;
            }

            id = R.id.tvBaseCost2;
            TextView tvBaseCost2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseCost2 == null) {
                break missingId;
            }

            id = R.id.tvComeOnPackage;
            TextView tvComeOnPackage = ViewBindings.findChildViewById(rootView, id);
            if (tvComeOnPackage == null) {
                break missingId;
            }

            id = R.id.tvVipTypeDes;
            TextView tvVipTypeDes = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTypeDes == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; the cast to LinearLayout here throws
            // ClassCastException if the root is another kind of view.
            return new ActivityRechargeBinding((LinearLayout) rootView, baseCostLay, ivBack, ivImmediatelyBuy,
                    ivTypeDes, llcAgreement, rBtnAg, recyclerView, tvAg, tvBaseCost, tvBaseCost2, tvComeOnPackage,
                    tvVipTypeDes);
        }
        // Gives a readable name such as "com.galtabex.xy:id/tvBaseCost" for the message, instead of the
        // raw int.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on this path, so callers of bind or inflate get this exception and
        // never a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
