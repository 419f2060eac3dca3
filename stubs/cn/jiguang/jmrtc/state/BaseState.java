package cn.jiguang.jmrtc.state;

import android.os.Message;

import cn.jiguang.jmrtc.log.CallLog;

/**
 * Stand-in for the JMRTC SDK's BaseState (not in the tree): the states of CallStateMachine. A
 * state arms its time-out by sending message -1 delayed; the message reaching the state calls
 * onTimeout and counts as handled.
 */
class BaseState extends State {

    private static final String TAG = "BaseState";

    @Override
    public void enter() {
        CallLog.debug(TAG, "enter " + getName());
    }

    @Override
    public void exit() {
        CallLog.debug(TAG, "exit " + getName());
    }

    @Override
    public boolean processMessage(Message msg) {
        if (msg.what == -1) {
            onTimeout();
            return true;
        }
        return false;
    }

    protected void onTimeout() {
        CallLog.info(TAG, "state " + getName() + " timed out");
    }
}
