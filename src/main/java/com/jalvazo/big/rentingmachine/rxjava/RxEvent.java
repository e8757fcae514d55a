package com.jalvazo.big.rentingmachine.rxjava;

// 本类是事件基类，子类继承并自己定义其中的属性
// 以供接受者获取到自己想要的消息
public class RxEvent {

}
