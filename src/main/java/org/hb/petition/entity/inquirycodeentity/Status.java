package org.hb.petition.entity.inquirycodeentity;

import java.io.Serializable;

/**
 * 查询结果的状态；界面不读取其内容
 */
public class Status implements Serializable {
}
