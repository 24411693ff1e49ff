/*
 * Declares the view and presenter pair for collections. The presenter has getCollectList taking a
 * page and a page count, getVoiceList with no arguments, and two delete calls that each take an
 * ids string. The view has a setter for each list, setDelectResults with an ids string, and
 * onError.
 */
package com.sollevia.app.longdatv.module.mine.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.module.mine.entity.CollectEntity;

import java.util.List;

public class UserCollectContract {
    public interface View extends BaseView<Presenter> {
        void setCollectList(List<CollectEntity> data);

        void setDelectResults(String ids);

        void setVoiceList(List<CollectEntity> data);

        void onError();
    }

    public interface Presenter extends BasePresenter {
        void getCollectList(int page, int pageCount);

        void deleteCollect(String ids);

        void getVoiceList();

        void deleteVoiceCollect(String ids);
    }
}
