package com.evvavo.asana.yogaposes.meditation.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.base.BaseFragment;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

/**
 * Premium tab offering the monthly and yearly subscriptions. MainActivity does the billing: this
 * page tells it the page exists, asks it to buy, and hears back when billing is set up and when a
 * product was bought.
 */
public class PremiumFragment extends BaseFragment {
    private Button monthButton;
    private Button yearButton;
    private TextView statusText;
    private BillingProcessor billingProcessor;

    public PremiumFragment() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View root) {
        monthButton = root.findViewById(R.id.premium_month_button);
        yearButton = root.findViewById(R.id.premium_year_button);
        statusText = root.findViewById(R.id.premium_status_text);
        monthButton.setOnClickListener(this);
        yearButton.setOnClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        updateViews();
    }

    /**
     * Premium users see the status line instead of the offers. The offers can be bought only once
     * billing has been handed over and is initialized.
     */
    private void updateViews() {
        boolean premium = AdManager.getInstance().isDisabled();
        boolean billingReady = billingProcessor != null && billingProcessor.d();
        statusText.setVisibility(premium ? View.VISIBLE : View.GONE);
        monthButton.setVisibility(premium ? View.GONE : View.VISIBLE);
        yearButton.setVisibility(premium ? View.GONE : View.VISIBLE);
        monthButton.setEnabled(billingReady);
        yearButton.setEnabled(billingReady);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_premium;
    }

    @Override
    public void onClick(View v) {
        if (v == monthButton) {
            EventBus.getDefault().post(new EventBusEntity("on_purchase", "pro_month"));
        } else if (v == yearButton) {
            EventBus.getDefault().post(new EventBusEntity("on_purchase", "pro_year"));
        }
    }

    /**
     * Delivered from onStart to onStop, on the posting (main) thread.
     */
    @Subscribe
    public void getEventBus(EventBusEntity event) {
        switch (event.getCommand()) {
            case "on_setup_purchase":
                billingProcessor = event.getBillingProcessor();
                updateViews();
                break;
            case "on_purchased":
                updateViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted on each resume, when MainActivity is surely listening; it hands billing over only
     * once.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new EventBusEntity("on_premium_fragment_created"));
    }

    @Override
    public void onStop() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
