/*
 * Fills the call screen from its start intent, wires the answer and speaker controls, and keeps
 * the screen in step with the current call through CallManager's state stream. onCreate reads the
 * contact extras and the tel URI, then installs the listeners for the chosen interaction mode,
 * each of which is handed this activity. In modes 1 to 3 the buttons stop taking direct taps. Each
 * state from the stream goes through UpdateUiReference to updateUi, and onDestroy ends that
 * subscription.
 */
package com.telrelix.software.magiccontactdialer.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.Call;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.call.ui.AnswerClickListener;
import app.call.ui.CallControlClickListener;
import app.call.ui.CallTouchListener;
import app.call.ui.ForwardingConsumer;
import app.databinding.CallActivityBinding;
import app.function.Transformer;
import app.telecom.CallManager;
import internal.FunctionReferenceImpl;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;

/**
 * The call screen that ServiceCall starts: it shows the caller, answers, toggles the speaker and
 * follows the call's state. The "interaction" mode picks how a person reaches the controls:
 * 1 zoom, 2 box scan, 3 line sweep, anything else plain taps.
 */
public class CallActivity extends AppCompatActivity {
    /**
     * 0 matches none of the modes 1 to 3, so a missing or non-numeric setting gives plain taps.
     */
    public static final int DEFAULT_INDEX = 0;

    public CallActivityBinding binding;
    public boolean isScanningX;
    public boolean isScanningY;
    public boolean isAnimating;
    public boolean isSimulating;
    public boolean isZoomed;
    public float savedY;
    public float startX;
    public float startY;
    public float deltaY;
    public float zoomStartScale = 1.0f;
    public float zoomTargetScale = 2.0f;
    public long transactionDelay = 500L;
    public long interactionTime = 3000L;
    public long defaultInterval = 2000L;
    public ValueAnimator animateX;
    public ValueAnimator animateY;

    private Disposable stateSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CallActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        String name = getIntent().getStringExtra("contactName");
        Uri data = getIntent().getData();
        // For a URI such as tel:912345678 the scheme-specific part is 912345678; with no data the
        // number is empty, and the name falls back to it below when the contact name is missing or
        // empty.
        String number = data != null ? data.getSchemeSpecificPart() : "";
        binding.tvName.setText(name == null || name.isEmpty() ? number : name);
        binding.tvNumber.setText(number);
        String photo = getIntent().getStringExtra("contactPhoto");
        if (photo != null && !photo.isEmpty()) {
            binding.ivPhoto.setImageURI(Uri.parse(photo));
        }

        binding.btnAnswer.setOnClickListener(new AnswerClickListener());
        binding.LSpeakerImg.setOnClickListener(new CallControlClickListener(this, 0));
        int interaction = interactionMode();
        if (interaction == 1) {
            binding.root.setOnTouchListener(new CallTouchListener(this, 0));
        } else if (interaction == 2) {
            binding.root.setOnTouchListener(new CallTouchListener(this, 1));
        } else if (interaction == 3) {
            binding.root.setOnClickListener(new CallControlClickListener(this, 1));
        }
        // Only the modes with their own input path lock the buttons; any other mode keeps normal
        // taps.
        if (interaction >= 1 && interaction <= 3) {
            setButtonsClickable(false);
        }

        // BehaviorSubject replays its latest value to a new subscriber, so the screen gets the
        // current state, for example ringing, at once rather than on the next change.
        stateSubscription = CallManager.state.subscribe(new ForwardingConsumer(new UpdateUiReference(this), 0));
    }

    @Override
    protected void onDestroy() {
        // CallManager outlives this screen, so without disposing, later states would still reach
        // updateUi and call finish on a destroyed activity.
        stateSubscription.dispose();
        super.onDestroy();
    }

    /** The "interaction" extra, else the one MainActivity saved; DEFAULT_INDEX when neither is a number. */
    private int interactionMode() {
        String interaction = getIntent().getStringExtra("interaction");
        if (interaction == null) {
            interaction = getSharedPreferences("SHARED_MAGIC_CONTACT_DIALER", Context.MODE_PRIVATE).getString("spInteraction", null);
        }
        try {
            // trim lets " 2 " parse as 2; a value such as "x" throws and falls to the default.
            return interaction == null ? DEFAULT_INDEX : Integer.parseInt(interaction.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_INDEX;
        }
    }

    public void setButtonsClickable(boolean clickable) {
        binding.btnAnswer.setClickable(clickable);
        binding.LSpeakerImg.setClickable(clickable);
    }

    /** Clicks the control whose area, in the root layout's coordinates, holds (x, y). */
    public void simulateTouch(float x, float y) {
        // The answer control is tried first and the first hit wins; right and bottom edges are
        // exclusive, and the bounds are in each control's parent's coordinates.
        for (View control : new View[] { binding.btnAnswer, binding.LSpeakerImg }) {
            if (x >= control.getLeft() && x < control.getRight() && y >= control.getTop() && y < control.getBottom()) {
                control.performClick();
                return;
            }
        }
    }

    /** The answer control shows only while the call rings; a disconnected call closes the screen. */
    public void updateUi(int state) {
        binding.btnAnswer.setVisibility(state == Call.STATE_RINGING ? View.VISIBLE : View.GONE);
        if (state == Call.STATE_DISCONNECTED) {
            finish();
        }
    }

    /** The reference CallActivity::updateUi, which takes each state of CallManager's stream. */
    static final class UpdateUiReference extends FunctionReferenceImpl implements Transformer<Integer, Unit> {
        UpdateUiReference(CallActivity receiver) {
            super(receiver, "updateUi", "updateUi(I)V");
        }

        @Override
        public Unit transform(Integer state) {
            ((CallActivity) receiver).updateUi(state);
            // Transformer requires a result; Unit.INSTANCE is the only Unit value.
            return Unit.INSTANCE;
        }
    }
}
