/*
 * Wraps a collection of HCompanyBean records in one field, set only at construction.
 */
package com.garvebex.life.bean;

import java.util.Collection;

public class AddCompany {

    private Collection<HCompanyBean> data;

    public AddCompany(Collection<HCompanyBean> data) {
        this.data = data;
    }
}
