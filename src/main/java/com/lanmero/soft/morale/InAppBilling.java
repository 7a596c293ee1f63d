/*
 * Lets the user buy one in-app product and stores whether it is owned as the plusmod value in
 * shared preferences. onCreate connects the billing client. Its ready callback first records the
 * purchases already owned, then asks for the product's details, which showSkuDetails displays and
 * which arm the purchase card. A card click starts the purchase flow, and its outcome comes back
 * later through e. a_2 posts every callback to the main thread, so the fields set in onCreate are
 * in place by then.
 */
package com.lanmero.soft.morale;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;

import java.util.Arrays;
import java.util.List;

public class InAppBilling extends AppCompatActivity implements f {

    com.android.billingclient.api.a_2 billingClient;
    TextView itemPriceText;
    TextView premiumText;
    SkuDetails skuDetails;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    CardView purchaseCard;
    /**
     * Turns true only when showSkuDetails receives at least one entry; until then a card click
     * shows an error toast instead of starting a flow.
     */
    boolean skuReady = false;


    private void handlePurchases(List<Purchase> purchaseList) {
        StringBuilder purchaseString = new StringBuilder(premiumText.getText());
        // Resetting to 0 before the scan means an empty list clears the flag. It becomes 20 only
        // if some purchase's d() value equals plus_mode.
        prefsEditor.putInt("plusmod", 0);

            for (Purchase purchase : purchaseList) {
                purchaseString.append("\n" + purchase.d());
                purchaseString.append("\n");
                if (purchase.d().equals("plus_mode")) {
                    prefsEditor.putInt("plusmod", 20);
                    premiumText.setText(getString(R.string.purchased));
                }
            }

        prefsEditor.commit();
    }


    private void querySkuDetails() {
        // a() stays false until the connection callback has run, so a call made earlier returns
        // without querying.
        if (!billingClient.a()) {
            return;
        }
        g.a_2 skuDetailsParamsBuilder = g.c();
        skuDetailsParamsBuilder.b(Arrays.asList(new String[]{"plus_mode"}));
        skuDetailsParamsBuilder.c("inapp");
        billingClient.e(skuDetailsParamsBuilder.a(), new h() {
            @Override
            public void a(e billingResult, List<SkuDetails> skuDetailsList) {
                int responseCode = billingResult.a();
                switch (responseCode) {
                    case 0:
                        showSkuDetails(skuDetailsList);
                        break;
                    default:
                        Log.d("billing_response", "Error: " + billingResult.a());
                }
            }
        });

    }

        private void startBillingConnection() {
            billingClient = BillingClientProvider.getInstance(this, this);
            // a_2 posts this callback, so it runs after onCreate has assigned prefsEditor and
            // itemPriceText. On code 0 it reads the owned inapp purchases before requesting the
            // product details.
            billingClient.f(new c_2() {
                @Override
                public void a(e billingResult) {
                    int responseCode = billingResult.a();
                    switch (responseCode) {
                        case 0:
                            // billing client is ready to make request
                            List<Purchase> purchases = billingClient.d("inapp").a();
                            handlePurchases(purchases);
                            querySkuDetails();
                            break;
                        default:
                            Log.d("billing_response", "Error: " + billingResult.a());
                    }
                }
                @Override
                public void b() {
                }
            });

            // This runs right after f returns, before the posted callback marks the client ready,
            // so with a_2 it returns at once. The price comes from the query made inside the
            // callback.
            querySkuDetails();
        }


    private void showSkuDetails(List<SkuDetails> skuDetailsList) {

        // Each entry overwrites the text and the stored details, so the last entry wins; an empty
        // list leaves skuReady as it was.
        for (SkuDetails skuDetails : skuDetailsList) {
            itemPriceText.setText(skuDetails.a() + "\n" + getString(R.string.price) + " " + skuDetails.c() );
            this.skuDetails = skuDetails;
            skuReady = true;
        }

    }


    @Override
    public void e(e billingResult, List<Purchase> purchases) {

        // Code 0 with a null list falls through to the error branch and shows code 0 in the toast.
        // Code 1 gets the cancelled toast instead.
        if (billingResult.a() == 0 && purchases != null) {
            handlePurchases(purchases);
        } else if (billingResult.a() == 1) {
            Toast.makeText(this, "Purchase cancelled", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("billing_response", "Error: " + billingResult.a());
            Toast.makeText(this, "Error: " + billingResult.a() , Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_in_app_billing);
        premiumText = (TextView) findViewById(R.id.txt_premium);
        startBillingConnection();

        itemPriceText = (TextView) findViewById(R.id.textView);

        prefs = getApplicationContext().getSharedPreferences("inappbill", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        purchaseCard = (CardView) findViewById(R.id.cardview);
        purchaseCard.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                if (skuReady == true) {
                    d.a_2 purchaseParams = d.e();
                    purchaseParams.b(skuDetails);

                    // The immediate code only says whether the flow could start. Code 0 has no
                    // case here, and the outcome arrives later through e. a_2 returns 7 for a
                    // product that is already owned, without starting a flow.
                    int responseCode = billingClient.b(InAppBilling.this, purchaseParams.a()).a();
                    switch (responseCode) {
                        case 7:
                            Log.d("billing_response", "ITEM_ALREADY_OWNED");
                            break;
                        case -1:
                            Log.d("billing_response", "SERVICE_DISCONNECTED");
                            break;
                        case 3:
                            Log.d("billing_response", "BILLING_UNAVAILABLE");
                            break;
                        case 5:
                            Log.d("billing_response", "DEVELOPER_ERROR");
                            break;
                        case 4:
                            Log.d("billing_response", "ITEM_UNAVAILABLE");
                            break;
                        case -2:
                            Log.d("billing_response", "FEATURE_NOT_SUPPORTED");
                            break;
                        case -3:
                            Log.d("billing_response", "SERVICE_TIMEOUT");
                            break;
                    }
                } else {
                    Toast.makeText(InAppBilling.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });



        ImageView toMain2 = (ImageView) findViewById(R.id.img2);
        toMain2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InAppBilling.this.getApplicationContext(), MainActivity.class);
                // With CLEAR_TOP, if a MainActivity is already in this task, the activities above
                // it, this one included, are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                InAppBilling.this.startActivity(intent);
            }
        });

    }

}
