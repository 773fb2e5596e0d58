/*
 * One page of CtivateUsersBean entries with the total page count; the list stays null until
 * something fills the private field.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

/**
 * <p>
 * Description: 激活用户分页列表<br/>
 */

public class RewardRegisterListBean {

    private int pageCount;

    private List<CtivateUsersBean> ctivateUsers;

    public int getPageCount() {
        return pageCount;
    }

    public List<CtivateUsersBean> getCtivateUsers() {
        return ctivateUsers;
    }
}
