/*
 * Defines a purchase record that Gson and Firestore map field by field, plus helpers that turn one
 * record, a list of records, or a Play Billing Purchase into JSON and back. Each helper builds its
 * own Gson, so the helpers share no state and can be called on any instance. Because mapping goes
 * by field name, renaming a public field changes the JSON keys and the stored document fields.
 */
package com.zaltavex.haddadpro.sub;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;

import com.android.billingclient.api.Purchase;
import com.google.firebase.firestore.ServerTimestamp;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

/**
 * Keep stops code shrinking from removing or renaming the class, which reflection-based mapping by
 * Gson and Firestore depends on.
 */
@Keep

public class FzPur implements Serializable {

    /**
     * Firestore fills this with the server's write time when the field is still null as the record
     * is saved.
     */
    @ServerTimestamp
    public Date created;

    public boolean bypass_;
    public boolean error_;
    public int STATE_;
    public int app_version_;
    public int and_version_;
    public boolean refund_;
    public boolean free_;
    public long expiry_;
    public String id_;
    public String order_id;
    public String orderId;
    public String userid = null;
    public long time_;
    public String token_;
    public String sku_;
    public String json_;
    public int acknowledgementState;
    public boolean autoRenewing;
    public int cancelReason;
    public String countryCode;
    public String developerPayload;
    public String expiryTimeMillis;
    public String kind;
    public String priceAmountMicros;
    public String priceCurrencyCode;
    public int purchaseType;
    public String startTimeMillis;
    public String userCancellationTimeMillis;

   public String toStringJson(FzPur easyOrder) {
       Gson gson = new Gson();
       return gson.toJson(easyOrder);
   }

   /**
    * Never returns null: Gson yields null for an empty string, and malformed JSON throws, and both
    * cases return an empty list instead.
    */
   public ArrayList<FzPur> convertJsonToArray(String json) {
       try {
           Gson gson = new Gson();
           // The anonymous subclass captures the full generic type, so Gson builds FzPur elements
           // rather than untyped maps.
           Type type = new TypeToken<ArrayList<FzPur>>() {
           }.getType();

           ArrayList<FzPur> c = gson.fromJson(json, type);
           if(c==null){
               c = new ArrayList<FzPur>();
           }
           return c;
       }catch (Exception e){
           return new ArrayList<FzPur>();
       }
   }

   public String convertArrayToJsonString(ArrayList<FzPur> urlList) {
       Gson gson = new Gson();
       return gson.toJson(urlList);
   }

    /**
     * Serializes the Purchase object's own fields through reflection, not its original JSON.
     */
    public String toPurchaseToStringJson(Purchase purchase){
        Gson gson = new Gson();
        return gson.toJson(purchase);
    }

}
