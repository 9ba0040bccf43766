/*
 * Stores one order summary and converts it both ways: mapFromApi reads a wi a_2 and mapToEntity
 * writes an ak c_2. It holds an id, a date, a status, an amount, a point count, a number of
 * positions, an archive flag and two lists of status strings. Each string in those lists is
 * wrapped in its own RealmString on the way in and unwrapped with getVal on the way out. Both
 * directions keep the order of the list entries. Scalar fields are copied one for one, with letter
 * positions paired by hand and different on each side.
 */
package ru.telnelio.wine.service.repository.entities.database.orders;

import ak.c_2;

import io.realm.a0_2;
import io.realm.c4_2;
import io.realm.e0_2;
import io.realm.internal.n_2;

import java.util.ArrayList;
import java.util.List;

import ru.telnelio.wine.service.repository.entities.database.primitives.RealmString;

import wi.a_2;

public class OrderDB extends e0_2 implements c4_2 {

    public String id;
    /**
     * Amount and points are floats, so both mappers pass any rounding already in the value through
     * unchanged.
     */
    public float amount;
    public String date;
    /**
     * Each delivery or payment status is kept as a separate RealmString element rather than as a
     * plain string list; mapToEntity turns the elements back into Strings.
     */
    public a0_2<RealmString> statusDelivery;
    public a0_2<RealmString> statusPayment;
    public String status;
    public int quantityPosition;
    /**
     * Archive is a primitive boolean, so a record that was never set reads false.
     */
    public boolean archive;
    public float points;

    public OrderDB() {
        // Realm proxies need their object context set up on creation
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    /**
     * Returns null for null input; otherwise every scalar is copied before the lists are built.
     */
    public static OrderDB mapFromApi(a_2 orderData) {
        if (orderData == null)
            return null;

        OrderDB orderInfoDB = new OrderDB();
        // Input pairing: id from a, date from b, amount from e, quantityPosition from f, archive
        // from g, status from h, points from i.
        orderInfoDB.realmSet$id(orderData.a);
        orderInfoDB.realmSet$amount(orderData.e);
        orderInfoDB.realmSet$date(orderData.b);
        orderInfoDB.realmSet$quantityPosition(orderData.f);
        orderInfoDB.realmSet$archive(orderData.g);
        orderInfoDB.realmSet$status(orderData.h);
        orderInfoDB.realmSet$points(orderData.i);

        // Both collections are created before any filling, so a record built here has non-null
        // status lists even when the API lists are null.
        orderInfoDB.realmSet$statusDelivery(new a0_2<RealmString>());
        orderInfoDB.realmSet$statusPayment(new a0_2<RealmString>());

        // Delivery statuses come from d and payment statuses from c. For example, d = ["x", "y"]
        // gives statusDelivery two RealmString elements, x then y.
        List<String> dataList = orderData.d;
        if (dataList != null)
            for (String val : dataList)
                orderInfoDB.realmGet$statusDelivery().add(new RealmString(val));

        List<String> dataList1 = orderData.c;
        if (dataList1 != null)
            for (String val : dataList1)
                orderInfoDB.realmGet$statusPayment().add(new RealmString(val));

        return orderInfoDB;
    }

    /**
     * Output pairing differs from the input side: amount goes to f, quantityPosition to g, archive
     * to h, status to e and points to i, while id and date stay on a and b.
     */
    public c_2 mapToEntity() {
        c_2 orderPreviewInfo = new c_2();
        orderPreviewInfo.a = realmGet$id();
        orderPreviewInfo.f = realmGet$amount();
        orderPreviewInfo.b = realmGet$date();
        orderPreviewInfo.g = realmGet$quantityPosition();
        orderPreviewInfo.h = realmGet$archive();
        orderPreviewInfo.e = realmGet$status();
        orderPreviewInfo.i = realmGet$points();

        // Both output lists are created before the null checks, so d and c on the entity are never
        // null and are empty when nothing is stored.
        orderPreviewInfo.d = new ArrayList<>();
        orderPreviewInfo.c = new ArrayList<>();

        // Iteration follows stored order, so the entity's delivery list matches what mapFromApi
        // wrapped, element for element.
        if (realmGet$statusDelivery() != null)
            for (RealmString val : (a0_2<RealmString>) realmGet$statusDelivery())
                orderPreviewInfo.d.add(val.getVal());

        // Payment statuses are unwrapped into c, mirroring where mapFromApi read them from.
        if (realmGet$statusPayment() != null)
            for (RealmString val : (a0_2<RealmString>) realmGet$statusPayment())
                orderPreviewInfo.c.add(val.getVal());

        return orderPreviewInfo;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public float realmGet$amount() {
        return amount;
    }

    @Override
    public void realmSet$amount(float amount) {
        this.amount = amount;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public a0_2 realmGet$statusDelivery() {
        return statusDelivery;
    }

    @Override
    public void realmSet$statusDelivery(a0_2 statusDelivery) {
        this.statusDelivery = statusDelivery;
    }

    @Override
    public a0_2 realmGet$statusPayment() {
        return statusPayment;
    }

    @Override
    public void realmSet$statusPayment(a0_2 statusPayment) {
        this.statusPayment = statusPayment;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public int realmGet$quantityPosition() {
        return quantityPosition;
    }

    @Override
    public void realmSet$quantityPosition(int quantityPosition) {
        this.quantityPosition = quantityPosition;
    }

    @Override
    public boolean realmGet$archive() {
        return archive;
    }

    @Override
    public void realmSet$archive(boolean archive) {
        this.archive = archive;
    }

    @Override
    public float realmGet$points() {
        return points;
    }

    @Override
    public void realmSet$points(float points) {
        this.points = points;
    }
}
