/*
 * Declares a whetstone item that keeps all of WhetstoneItem's behaviour unchanged.
 */
package net.mcreator.minehuntercraftgn.item;

public class WhetfishItem extends WhetstoneItem {}
