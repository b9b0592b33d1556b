/*
 * Stand-in for the 4399 SDK's recharge order, handed to notifyDeliverGoods; the game reads none of
 * it.
 */
package cn.m4399.recharge;

public class RechargeOrder {
}
