/*
 * Reads User rows either by the user_id column or with no condition at all.
 */
package com.dalsaria.leard.market.provider.dal.db.dao.impl;

import com.dalsaria.leard.market.provider.dal.db.dao.BaseDao;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppDao;
import com.dalsaria.leard.market.provider.dal.db.model.User;
import com.wangjie.rapidorm.c.e.a.e;

import java.util.List;

public class UserDao extends BaseDao<User> implements AppDao {

    public UserDao() {
        super(User.class);
    }

    @Override
    public User findByUserId(long userId) throws Exception {
        return super.e()
                .a(e.a("user_id", userId))
                .f();
    }

    @Override
    public List<User> findAll() throws Exception {
        // Adds no condition before d(), unlike findByUserId, which adds one on user_id and ends
        // with f().
        return super.e().d();
    }
}
