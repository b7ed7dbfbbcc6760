package com.valbenex.APP.View.shoppingcar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbenex.APP.View.view.FlowLayout;
import com.valbenex.Base.GoodsAttrsBean;
import com.valbenex.Base.SKUInterface;

import java.util.List;

/**
 * The SKU list of the attribute dialog: one row per attribute group, its values as tags. At most
 * one value per group is chosen. A value that no sellable combination (attributeOne) pairs with
 * the choices of the other groups is greyed out.
 * <p>
 * Each tap reports all groups to the SKUInterface (value names and ids, "" for no choice):
 * choosing a value in a group with no choice goes to selectedAttribute; tapping the chosen value
 * again, or choosing another value in its group, unchecks a value and goes to uncheckAttribute.
 */
public class GoodsAttrsAdapter extends RecyclerView.Adapter<GoodsAttrsAdapter.ViewHolder> {
    private static final int COLOR_SELECTED = Color.parseColor("#E94B3C");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");

    private final Context context;
    private final List<GoodsAttrsBean.AttributeALlBean> attributes;
    private final List<GoodsAttrsBean.AttributeOneBean> combinations;
    private final String[] selectedNames;
    private final String[] selectedIds;
    private SKUInterface skuInterface;

    /**
     * @param goodsInfo       names of the values chosen before, used when selectedAttrIds is null
     * @param selectedAttrIds ids of the values chosen before, or null
     */
    public GoodsAttrsAdapter(Context context, List<GoodsAttrsBean.AttributeALlBean> attributes,
                             List<GoodsAttrsBean.AttributeOneBean> combinations, List<String> goodsInfo,
                             List<String> selectedAttrIds) {
        this.context = context;
        this.attributes = attributes;
        this.combinations = combinations;
        selectedNames = new String[attributes.size()];
        selectedIds = new String[attributes.size()];
        for (int i = 0; i < attributes.size(); i++) {
            selectedNames[i] = "";
            selectedIds[i] = "";
            for (GoodsAttrsBean.ValueBean value : attributes.get(i).getAttributeValue()) {
                boolean chosen = selectedAttrIds != null ? selectedAttrIds.contains(value.getValueId())
                        : goodsInfo != null && goodsInfo.contains(value.getValueName());
                if (chosen) {
                    selectedNames[i] = value.getValueName();
                    selectedIds[i] = value.getValueId();
                    break;
                }
            }
        }
    }

    /** A product without attribute groups is reported at once as a complete (empty) choice. */
    public void setSKUInterface(SKUInterface skuInterface) {
        this.skuInterface = skuInterface;
        if (attributes.isEmpty()) {
            skuInterface.selectedAttribute(new String[0], new String[0]);
        }
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(10);
        row.setPadding(pad, pad, pad, 0);
        TextView name = new TextView(context);
        name.setTextColor(COLOR_NORMAL);
        row.addView(name);
        FlowLayout values = new FlowLayout(context);
        row.addView(values);
        return new ViewHolder(row, name, values);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GoodsAttrsBean.AttributeALlBean attribute = attributes.get(position);
        holder.name.setText(attribute.getAttributeName());
        holder.values.removeAllViews();
        for (final GoodsAttrsBean.ValueBean value : attribute.getAttributeValue()) {
            TextView tag = new TextView(context);
            tag.setText(value.getValueName());
            tag.setPadding(dp(12), dp(5), dp(12), dp(5));
            boolean selected = value.getValueId().equals(selectedIds[position]);
            boolean enabled = isAvailable(position, value.getValueId());
            int color = selected ? COLOR_SELECTED : enabled ? COLOR_NORMAL : COLOR_DISABLED;
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(4));
            border.setStroke(dp(1), color);
            tag.setBackground(border);
            tag.setTextColor(color);
            tag.setSelected(selected);
            tag.setEnabled(enabled);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isEnabled()) {
                        onValueClick(position, value);
                    }
                }
            });
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, dp(8), dp(10), 0);
            holder.values.addView(tag, lp);
        }
    }

    private void onValueClick(int group, GoodsAttrsBean.ValueBean value) {
        boolean unchecked;
        if (value.getValueId().equals(selectedIds[group])) {
            selectedIds[group] = "";
            selectedNames[group] = "";
            unchecked = true;
        } else {
            unchecked = !selectedIds[group].isEmpty();
            selectedIds[group] = value.getValueId();
            selectedNames[group] = value.getValueName();
        }
        notifyDataSetChanged();
        if (skuInterface == null) {
            return;
        }
        if (unchecked) {
            skuInterface.uncheckAttribute(selectedNames.clone(), selectedIds.clone());
        } else {
            skuInterface.selectedAttribute(selectedNames.clone(), selectedIds.clone());
        }
    }

    /**
     * True when some combination has this value in its group and the chosen values of all other
     * groups; always true without combination data in the group-order id form.
     */
    private boolean isAvailable(int group, String valueId) {
        boolean comparable = false;
        if (combinations != null) {
            for (GoodsAttrsBean.AttributeOneBean combination : combinations) {
                String[] ids = combination.getAttributeId().split("/");
                if (ids.length != selectedIds.length) {
                    continue;
                }
                comparable = true;
                boolean matches = ids[group].equals(valueId);
                for (int j = 0; j < ids.length && matches; j++) {
                    matches = j == group || selectedIds[j].isEmpty() || ids[j].equals(selectedIds[j]);
                }
                if (matches) {
                    return true;
                }
            }
        }
        return !comparable;
    }

    private int dp(int value) {
        return (int) (context.getResources().getDisplayMetrics().density * value);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final FlowLayout values;

        ViewHolder(View itemView, TextView name, FlowLayout values) {
            super(itemView);
            this.name = name;
            this.values = values;
        }
    }
}
