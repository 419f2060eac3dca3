/*
 * Creates or updates a job posting through a single endpoint, using the tag to route each reply.
 * create and update both build their body with buildParams and call sendJob, differing only in
 * whether the id is included and which tag is used. Tag 0 replies go to view.onAdd and tag 1
 * replies go to view.onRemove. In both cases the view receives 0 for code 10000 and -1 for any
 * other code or a network error.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.JobSendBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.AddRemoveCallback;
import com.garvebex.life.ui.mine.enterprise.callback.OpenCallback;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 职位保存 Presenter
 */
public class JobSavePresenter implements OpenCallback, RequestUtils.ResultCallback {

    private AddRemoveCallback view;

    public JobSavePresenter(AddRemoveCallback v) {
        this.view = v;
    }

    /**
     * 创建新职位
     */
    public void create(JobSendBean bean) {
        // buildParams is called with 0, so no id is sent, and the reply is routed through tag 0 to
        // onAdd.
        RequestUtils.request(true, RetrofitClient.getApiService().sendJob(buildParams(bean, 0)), this, 0);
    }

    /**
     * 更新现有职位
     */
    public void update(JobSendBean bean) {
        // buildParams is called with 1, so the bean's id is included, and the reply is routed
        // through tag 1 to onRemove. Both numbers have to stay 1 for this call.
        RequestUtils.request(true, RetrofitClient.getApiService().sendJob(buildParams(bean, 1)), this, 1);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        switch (tag) {
        case 0:
            // The result is reduced to 0 for code 10000 and -1 for anything else; the server
            // message is not passed on.
            view.onAdd(res.code == 10000 ? 0 : -1);
            break;
        case 1:
            view.onRemove(res.code == 10000 ? 0 : -1);
            break;
        }
    }

    @Override public void onFailure(Throwable t, int tag) {
        switch (tag) {
        case 0:
            // A network error reports -1 to the same view method that a success with that tag
            // would use.
            view.onAdd(-1);
            break;
        case 1:
            view.onRemove(-1);
            break;
        }
    }

    // ====================== 内部实现 ======================

    private RequestBody buildParams(JobSendBean bean, int tag) {
        HashMap<String, Object> map = new HashMap<>();
        // The id key is added only for updates (tag 1), so a create request never carries an id.
        if (tag == 1) {
            map.put("id", bean.id);
        }
        // A type_id of -1 makes the server receive the free-text type_name under the key type_id
        // instead of a number. For example, type_id -1 with type_name "Tiler" sends type_id
        // "Tiler", while type_id 5 sends 5.
        map.put("type_id", bean.type_id == -1 ? bean.type_name : bean.type_id);
        map.put("min_salary", bean.min_salary);
        map.put("max_salary", bean.max_salary);
        map.put("experience_id", bean.experience_id);
        map.put("address", bean.address);
        map.put("position", bean.position);
        map.put("detail_addr", bean.detail_addr);
        map.put("bright", bean.bright);
        map.put("description", bean.description);
        map.put("requirement", bean.requirement);
        map.put("lon", bean.lon);
        map.put("lat", bean.lat);
        // All other fields are copied from the bean without being checked, so the bean must be
        // non-null.
        return RequestUtils.toRequestBody(map);
    }

}
