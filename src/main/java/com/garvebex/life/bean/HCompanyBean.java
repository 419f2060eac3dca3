package com.garvebex.life.bean;

/**
 * A company in the list that AddCompany carries. No code reads its fields, so it declares none.
 */
public class HCompanyBean {
}
