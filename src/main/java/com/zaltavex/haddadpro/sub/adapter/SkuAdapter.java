/*
 * Shows one RecyclerView row per SkuDetails in the list it is given, with that SKU's title and
 * price, and makes the whole row clickable. A tap builds BillingFlowParams from that row's
 * SkuDetails and launches the flow on the shared billing client, from the held activity. The list
 * is kept by reference, so a caller that changes it has to notify the adapter. The caller owns the
 * billing client and its connection.
 */
package com.zaltavex.haddadpro.sub.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.zaltavex.haddadpro.R;

import java.util.List;

/**
 * One row per donation SKU with its title and price. A tap starts the billing flow for that SKU;
 * its result reaches the PurchasesUpdatedListener of the billing client (PurchaseAct).
 */
public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.SkuHolder> {

    private Activity activity;
    private List<SkuDetails> skuDetailsList;
    private BillingClient billingClient;

    public SkuAdapter(Activity activity, List<SkuDetails> skuDetailsList, BillingClient billingClient) {
        this.activity = activity;
        this.skuDetailsList = skuDetailsList;
        this.billingClient = billingClient;
    }

    @NonNull
    @Override
    public SkuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the activity's inflater. Passing the parent with attachToRoot false gives the row
        // RecyclerView layout params without adding it to the parent, which RecyclerView does
        // itself.
        return new SkuHolder(LayoutInflater.from(activity).inflate(R.layout.row_sku, parent, false));
    }

    @Override
    public int getItemCount() {
        return skuDetailsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SkuHolder holder, int position) {
        // Final so the click listener captures this binding's SKU. Rebinding a recycled holder
        // replaces the listener, so a tap always buys the SKU that row currently shows.
        final SkuDetails skuDetails = skuDetailsList.get(position);
        holder.titleText.setText(skuDetails.getTitle());
        holder.priceText.setText(skuDetails.getPrice());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                // The BillingResult returned here is discarded.
                billingClient.launchBillingFlow(activity, flowParams);
            }
        });
    }

    /**
     * Looks up the two text views once per inflated row, so binding does no view searches.
     */
    static class SkuHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView priceText;

        SkuHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tvSkuTitle);
            priceText = itemView.findViewById(R.id.tvSkuPrice);
        }
    }
}
