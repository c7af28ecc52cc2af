/* Stand-in for the ConvenientBanner library (not served): makes one Holder per banner page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
