/*
 * Computes a per-session fee for a course according to a pricing mode. AWARD yields zero. Two
 * other modes load the sessions returned by findNoCompleteAndIsPayByCid and total their prices.
 * One spreads that total over the existing sessions plus added ones; the other adds a price change
 * to the total before dividing it by the existing sessions.
 */
package com.mimelix.local;

import com.mimelix.constant.enums.CalculatePriceTypeEnums;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.utils.MathUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

/**
 * 课程通用类
 */
@Service
public class CourseCommonService {

    @Autowired
    private TCoursesessionDao tCoursesessionDao;

    /**
     * 计算课程课时费
     *
     * @param type
     * @param cid
     * @param courcesessionCount
     * @param changePrice
     * @return
     */
    public BigDecimal calculateCoursesessionPrice(CalculatePriceTypeEnums type, Integer cid, Integer courcesessionCount, BigDecimal changePrice) {
        Assert.notNull(type, "请指定CalculatePriceTypeEnums参数");
        // Stays null, and is returned as null, for any type other than the three handled below.
        BigDecimal price = null;
        if (type.equals(CalculatePriceTypeEnums.AWARD)) {
            price = BigDecimal.ZERO;
        } else {
            // cid is required only outside AWARD, since only those branches query sessions.
            Assert.notNull(cid);
            List<TCoursesession> tCoursesessionList = tCoursesessionDao.findNoCompleteAndIsPayByCid(cid);

            if (type.equals(CalculatePriceTypeEnums.ADDTIME_SAMEPRICE)) {
                Assert.notNull(courcesessionCount);
                // With no sessions there is nothing to average, so the fee is zero whatever
                // courcesessionCount is.
                if (!CollectionUtils.isEmpty(tCoursesessionList)) {
                    BigDecimal leftTotalFee = BigDecimal.ZERO;
                    for (TCoursesession tCoursesession : tCoursesessionList) {
                        // A session with a null price adds nothing to the sum but is still counted
                        // in the divisor through the list size.
                        if (Objects.isNull(tCoursesession.getPrice())) {
                            continue;
                        }
                        leftTotalFee = leftTotalFee.add(tCoursesession.getPrice());
                    }
                    // Example: sessions priced 100, 100 and 100 with courcesessionCount 2 give 300
                    // / (3 + 2) = 60, passed to MathUtils.div with scale 2.
                    price = MathUtils.div(leftTotalFee, BigDecimal.valueOf(tCoursesessionList.size() + courcesessionCount), 2);
                } else {
                    price = BigDecimal.ZERO;
                }

            } else if (type.equals(CalculatePriceTypeEnums.SAMETIME_CHANGEPRICE)) {
                Assert.notNull(changePrice);
                if (!CollectionUtils.isEmpty(tCoursesessionList)) {
                    BigDecimal leftTotalFee = BigDecimal.ZERO;
                    for (TCoursesession tCoursesession : tCoursesessionList) {
                        if (Objects.isNull(tCoursesession.getPrice())) {
                            continue;
                        }
                        leftTotalFee = leftTotalFee.add(tCoursesession.getPrice());
                    }
                    // Example: sessions priced 100, 100 and 100 with changePrice 60 give (300 +
                    // 60) / 3 = 120 per session; a negative changePrice lowers the fee.
                    price = MathUtils.div(leftTotalFee.add(changePrice), BigDecimal.valueOf(tCoursesessionList.size()), 2);
                } else {
                    // An empty list would make the divisor zero, so the fee falls back to zero
                    // instead.
                    price = BigDecimal.ZERO;
                }

            }
        }
        return price;
    }
}
