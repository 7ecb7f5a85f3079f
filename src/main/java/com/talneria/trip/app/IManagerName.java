/*
 * Declares the integer ids used to look up app managers, each paired with a manager class through
 * the BindManager annotation. The ids run from 0 to 7 with no gaps. Adding a manager needs a new
 * unique id plus its annotation.
 */
package com.talneria.trip.app;

import com.talneria.trip.car.CarManager;
import com.talneria.trip.car.UploadCarImgManager;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.manager.ManagerDispatcher;
import com.talneria.trip.db.DbManager;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.message.MessageManager;
import com.talneria.trip.user.UserInfoManager;

/**
 * Manager 名称接口
 */

public interface IManagerName {

    /**
     * AppRuntime.getManager takes these ids; MainAdManager uses MANAGER_LOCATION this way to get a
     * MyLocationManager.
     */
    @ManagerDispatcher.BindManager(GlobalDataManager.class)
    int MANAGER_GLOBAL_DATA = 0;

    @ManagerDispatcher.BindManager(UserInfoManager.class)
    int MANAGER_USER_INFO = 1;

    @ManagerDispatcher.BindManager(LoginManager.class)
    int MANAGER_LOGIN = 2;

    @ManagerDispatcher.BindManager(CarManager.class)
    int MANAGER_CAR = 3;

    /**
     * 定位
     */
    @ManagerDispatcher.BindManager(MyLocationManager.class)
    int MANAGER_LOCATION = 4;

    /**
     * 推送接口
     */
    @ManagerDispatcher.BindManager(MessageManager.class)
    int MANAGER_MESSAGE = 5;

    /**
     * 数据库管理
     */
    @ManagerDispatcher.BindManager(DbManager.class)
    int MANAGER_DB = 6;

    /**
     * 上传车辆相关信息
     */
    @ManagerDispatcher.BindManager(UploadCarImgManager.class)
    int MANAGER_UPLOAD_CAR_IMG = 7;

}
