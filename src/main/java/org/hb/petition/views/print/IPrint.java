package org.hb.petition.views.print;

/**
 * 图标打印接口；目前没有实现
 */
interface IPrint {
}
