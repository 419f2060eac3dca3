package cn.jiguang.jmrtc.state;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.jiguang.jmrtc.log.CallLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JMRTC SDK's StateMachine (not in the tree): a flat state machine on its own
 * looper thread. Messages are handled one at a time by the current state; a transitionTo made
 * while a message is handled, or while a state is entered, takes effect when that returns: the
 * current state exits, then the new one enters. getCurrentMessage is the message being handled
 * (or the last one handled), also while states exit and enter.
 */
public class StateMachine {

    private final String name;
    private final List<State> states = new ArrayList<>();
    private HandlerThread thread;
    private Handler handler;
    private boolean debug;
    private State initialState;
    private volatile State currentState;
    private State destinationState;
    private volatile Message currentMessage;

    protected StateMachine(String name) {
        this.name = name;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void addState(State state) {
        states.add(state);
    }

    public void setInitialState(State state) {
        initialState = state;
    }

    /**
     * Starts the thread; the initial state is entered on it before any message is handled.
     */
    public void start() {
        if (!states.contains(initialState)) {
            throw new IllegalStateException("initial state not added: " + initialState);
        }
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handle(msg);
            }
        };
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(Integer.MIN_VALUE));
    }

    private void handle(Message msg) {
        if (msg.what == Integer.MIN_VALUE && currentState == null) {
            currentState = initialState;
            log("initial state " + currentState.getName());
            currentState.enter();
        } else {
            // The looper recycles msg after this call, so the machine keeps a copy.
            currentMessage = Message.obtain(msg);
            State state = currentState;
            boolean handled = state != null && state.processMessage(currentMessage);
            if (!handled) {
                log("message " + msg.what + " not handled in state " + getCurrentStateName());
            }
        }
        while (destinationState != null) {
            State destination = destinationState;
            destinationState = null;
            log("transition " + getCurrentStateName() + " -> " + destination.getName());
            currentState.exit();
            currentState = destination;
            destination.enter();
        }
    }

    private void log(String text) {
        if (debug) {
            CallLog.debug(name, text);
        }
    }

    public State getCurrentState() {
        return currentState;
    }

    public String getCurrentStateName() {
        State state = currentState;
        return state == null ? "null" : state.getName();
    }

    public Message getCurrentMessage() {
        return currentMessage;
    }

    /**
     * Only from a state's processMessage or enter, on the machine's thread.
     */
    public void transitionTo(State destination) {
        destinationState = destination;
    }

    public void sendMessage(int what) {
        handler.sendMessage(handler.obtainMessage(what));
    }

    public void sendMessage(int what, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        handler.sendMessageDelayed(handler.obtainMessage(what), delayMillis);
    }

    public void sendMessageDelayed(int what, Object obj, long delayMillis) {
        handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }
}
