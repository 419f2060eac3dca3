/*
 * Two-level chooser for a job type, shown at the bottom with the host window dimmed. The left list
 * copies sideList and appends an entry with id -1. Choosing that entry shows a free-text field
 * whose confirm button reports (-1, -1, text). Any other entry loads its sub-types from the server
 * through RequestUtils, passing the entry id as the callback type. Tapping a sub-type reports (big
 * id, sub id, sub name) and dismisses. The callbacks compare their type with the currently
 * selected entry's id, so late responses for an earlier choice are dropped. selectedBigIndex,
 * selectedSmallIndex and the beans' choose flags hold the shared selection state.
 */
package com.garvebex.life.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.PositionTypeBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.adapter.PositionTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 岗位弹框
 */

public class PositionTypePopup extends PopupWindow implements RequestUtils.ResultCallback {
    private Context context;
    private View popupView;
    private PopupWindow popupWindow;

    private RecyclerView rv_big_type, rv_small_type;
    private PositionTypeAdapter bigTypeAdapter;
    private PositionTypeAdapter smallTypeAdapter;

    /**
     * Holds the same bean objects as sideList, since addAll copies references, so setChoose here
     * also changes the caller's beans.
     */
    private List<PositionTypeBean> bigTypeList = new ArrayList<>();
    private List<PositionTypeBean> smallTypeList = new ArrayList<>();

    private OnPositionSelectedListener listener;

    private LinearLayout customJobsLayout;
    private EditText inputEdit;
    private TextView confirmButton;

    /**
     * Sub-type id to preselect when a sub-list arrives, taken from choosedId.
     */
    private int selectedId;
    /**
     * Stays 0 when the constructor finds no match for id.
     */
    private int selectedBigIndex;
    /**
     * Index of the highlighted sub-type; only a non-empty response or a click updates it.
     */
    private int selectedSmallIndex;

    public interface OnPositionSelectedListener {
        void onPositionSelected(int bigType, int smallType, String tag);
    }

    public void setListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    public PositionTypePopup(Context context, View layoutId, List<PositionTypeBean> sideList,
                             int id, int choosedId, String input) {
        super(context);
        this.context = context;
        selectedId = choosedId;
        bigTypeList.addAll(sideList);
        // Appended last, so with an empty sideList this entry sits at index 0 and is selected by
        // default.
        bigTypeList.add(new PositionTypeBean(-1, "其他", 1, 1, 1, false));
        // id 0 picks the first row; otherwise the row with a matching id is flagged. With sideList
        // ids [3, 7], id 7 gives index 1 and id -1 gives index 2. An id that matches nothing flags
        // no row but leaves selectedBigIndex at 0.
        if (id == 0) {
            PositionTypeBean temp = bigTypeList.get(0);
            temp.setChoose(true);
            bigTypeList.set(0, temp);
            selectedBigIndex = 0;
        } else {
            // The loop does not break, so with duplicate ids the last match is selected.
            for (int i = 0; i < bigTypeList.size(); i++) {
                if (id == bigTypeList.get(i).getId()) {
                    PositionTypeBean temp = bigTypeList.get(i);
                    temp.setChoose(true);
                    bigTypeList.set(i, temp);
                    selectedBigIndex = i;
                }
            }
        }
        // Views must exist before showPopup, and initLists must create smallTypeAdapter before any
        // request whose callback notifies it.
        findViews();
        showPopup(layoutId);
        initLists();

        if (bigTypeList.get(selectedBigIndex).getId() == -1) {
            customJobsLayout.setVisibility(View.VISIBLE);
            rv_small_type.setVisibility(View.GONE);
            // Restores the caller's earlier free text when the -1 entry is preselected.
            inputEdit.setText(input);
        } else {
            customJobsLayout.setVisibility(View.GONE);
            rv_small_type.setVisibility(View.VISIBLE);
            loadSmallTypes(bigTypeList.get(selectedBigIndex).getId());
        }
        bindConfirm();

    }

    // 加载2级岗位数据
    private void loadSmallTypes(int id) {
        // The id comes back as the type argument of onSuccess and onFailure, which is how stale
        // responses are recognised.
        RequestUtils.request(false, RetrofitClient.getApiService().getJobType(id), this, id);
    }

    private void showPopup(View layoutId) {
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the keyboard hidden on open and pans the window when it appears, so the free-text
        // field is not covered.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(lp);
        popupWindow.showAtLocation(layoutId, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    private void findViews() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = mLayoutInflater.inflate(R.layout.view_position_information, null);
        rv_big_type = popupView.findViewById(R.id.rv_big_type);
        rv_small_type = popupView.findViewById(R.id.rv_small_type);

        customJobsLayout = popupView.findViewById(R.id.ll_custom_jobs);
        inputEdit = popupView.findViewById(R.id.edt_input);
        confirmButton = popupView.findViewById(R.id.tv_sure);
    }

    private void bindConfirm() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = inputEdit.getText().toString();
                // Only an exactly empty string is rejected; the popup stays open with a toast.
                if (input.equals("")) {
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    if (listener != null)
                        listener.onPositionSelected(-1, -1, input);
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void initBigTypeList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_big_type.setLayoutManager(mLayoutManager);
        bigTypeAdapter = new PositionTypeAdapter(context, bigTypeList, 0);
        rv_big_type.setAdapter(bigTypeAdapter);
        bigTypeAdapter.setOnPositionClickListener(new PositionTypeAdapter.OnPositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                // Flags the tapped row, then clears the previously selected one unless it is the
                // same row.
                PositionTypeBean temp = bigTypeList.get(position);
                temp.setChoose(true);
                bigTypeList.set(position, temp);

                if (position != selectedBigIndex) {
                    temp = bigTypeList.get(selectedBigIndex);
                    temp.setChoose(false);
                    bigTypeList.set(selectedBigIndex, temp);
                }
                selectedBigIndex = position;

                bigTypeAdapter.notifyDataSetChanged();
                // The -1 entry swaps in the text field without a request; other entries request
                // their sub-list. Rapid taps can leave several requests in flight, which onSuccess
                // filters.
                if (bigTypeList.get(position).getId() == -1) {
                    customJobsLayout.setVisibility(View.VISIBLE);
                    rv_small_type.setVisibility(View.GONE);
                } else {
                    customJobsLayout.setVisibility(View.GONE);
                    rv_small_type.setVisibility(View.VISIBLE);
                    loadSmallTypes(bigTypeList.get(position).getId());
                }
            }
        });
    }

    private void initSmallTypeList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_small_type.setLayoutManager(mLayoutManager);
        smallTypeAdapter = new PositionTypeAdapter(context, smallTypeList, 1);
        rv_small_type.setAdapter(smallTypeAdapter);
        smallTypeAdapter.setOnPositionClickListener(new PositionTypeAdapter.OnPositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                PositionTypeBean temp = smallTypeList.get(position);
                temp.setChoose(true);
                smallTypeList.set(position, temp);

                if (position != selectedSmallIndex) {
                    temp = smallTypeList.get(selectedSmallIndex);
                    temp.setChoose(false);
                    smallTypeList.set(selectedSmallIndex, temp);
                }

                // Unless the first row is selected, its flag is cleared before closing.
                // selectedBigIndex is left unchanged, so the callback below still reports that
                // row's id.
                if (selectedBigIndex != 0) {
                    temp = bigTypeList.get(selectedBigIndex);
                    temp.setChoose(false);
                    bigTypeList.set(selectedBigIndex, temp);
                    bigTypeAdapter.notifyDataSetChanged();
                }
                selectedSmallIndex = position;

                smallTypeAdapter.notifyDataSetChanged();
                if (listener != null)
                    listener.onPositionSelected(bigTypeList.get(selectedBigIndex).getId(),
                            smallTypeList.get(position).getId(), smallTypeList.get(position).getNames());
                popupWindow.dismiss();
            }
        });
    }

    private void initLists() {
        initBigTypeList();
        // Big list first, then the small list; both adapters must exist before the constructor
        // calls loadSmallTypes.
        initSmallTypeList();
    }


    @Override
    public void onSuccess(BaseResult<Object> result, int type) {
        // Drops a response for an entry no longer selected: after tapping id 3 then id 7, a late
        // reply tagged 3 is ignored.
        if (type != bigTypeList.get(selectedBigIndex).getId()) {
            return;
        }
        List<PositionTypeBean> list = (List<PositionTypeBean>) result.data;
        smallTypeList.clear();
        smallTypeList.addAll(list);
        // Flags the sub-type whose id equals selectedId, or the first one if none matches: ids
        // [11, 12, 13] with selectedId 12 give index 1, and selectedId 99 gives index 0. An empty
        // list skips the loop and flags nothing.
        for (int i = 0; i < smallTypeList.size(); i++) {
            int id = smallTypeList.get(i).getId();
            if (selectedId == id) {
                PositionTypeBean temp = smallTypeList.get(i);
                temp.setChoose(true);
                smallTypeList.set(i, temp);
                selectedSmallIndex = i;
                break;
            } else {
                if (i == smallTypeList.size() - 1) {
                    PositionTypeBean temp = smallTypeList.get(0);
                    temp.setChoose(true);
                    smallTypeList.set(0, temp);
                    selectedSmallIndex = 0;
                    break;
                }
            }
        }
        smallTypeAdapter.notifyDataSetChanged();
    }

    /**
     * On failure of the request for the selected type, the sub-list is emptied.
     */
    @Override
    public void onFailure(Throwable cause, int type) {
        // Failures tagged with another entry's id are ignored, as in onSuccess.
        if (type == bigTypeList.get(selectedBigIndex).getId()) {
            smallTypeList.clear();
            smallTypeAdapter.notifyDataSetChanged();
        }

    }
}
