package com.dalsaria.leard.market.provider.dal.db.dao.api;

import com.dalsaria.leard.market.provider.dal.db.model.User;

import java.util.List;

/**
 * The signed-in users (table User).
 */
public interface AppDao {
    User findByUserId(long userId) throws Exception;

    List<User> findAll() throws Exception;

    /** Stores the user, replacing the row with the same user id. */
    void save(User user) throws Exception;
}
