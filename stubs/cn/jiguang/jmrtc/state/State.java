package cn.jiguang.jmrtc.state;

import android.os.Message;

/**
 * Stand-in for the JMRTC SDK's State (not in the tree): one state of a {@link StateMachine}. The
 * machine calls enter when it moves into the state, exit when it moves out, and processMessage for
 * each message while the state is current (true = handled).
 */
public class State {

    public void enter() {
    }

    public void exit() {
    }

    public boolean processMessage(Message msg) {
        return false;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return getName();
    }
}
