/*
 * Saves the last order and the last table as JSON in Variable rows, and reads the order back. Both
 * directions use the same Gson setup that skips final, transient and static fields, so the JSON
 * written by storeOrder matches what loadOrder parses. loadOrder returns null when no matching row
 * exists.
 */
package pl.zennero.mobilewaiterv2.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import welvaro.com.github.snappyandroid.query.Delete;
import welvaro.com.github.snappyandroid.query.Select;

import java.lang.reflect.Modifier;
import java.util.List;

import pl.zennero.general.items.Order;
import pl.zennero.general.items.Table;
import pl.zennero.general.items.Variable;

public class Buffer {

	
	public static Order loadOrder() {
		Order o = null;
		// Looks the row up by the LAST_ORDER type's id, and only the first match is parsed.
		List<Variable> vl = new Select().from(Variable.class).where().eq("id",Variable.VariableType.LAST_ORDER.getId()).execute();
		if(vl != null && !vl.isEmpty()) {
			GsonBuilder builder = new GsonBuilder();
			builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
			Gson gson = builder.create();
			o = gson.fromJson(vl.get(0).getValue(), Order.class);
		}
		return o;
	}
	
	public static void storeOrder(Order o) {
		// Only the copied fields reach the JSON; any other field of o takes whatever a new Order
		// holds. A null o fails here with a NullPointerException.
		Order o2 = new Order();
		o2.setTable(o.getTable());
		o2.setMarcheQuantity(o.getMarcheQuantity());
		o2.setStartTime(o.getStartTime());
		o2.setInitialTime(o.getInitialTime());		
		o2.setName(o.getName());
		o2.setComment(o.getComment());	
		o2.setUser(o.getUser());
		o2.setPrice(o.getPrice());
		o2.setCardCode(o.getCardCode());
		
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
		Gson gson = builder.create();
		
		Variable v = new Variable(Variable.VariableType.LAST_ORDER);
		v.setValue(gson.toJson(o2));
		v.save();
	}
	
	public static void storeTable(Table t) {
		
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
		Gson gson = builder.create();
		
		Variable v = new Variable(Variable.VariableType.LAST_TABLE);
		v.setValue(gson.toJson(t));
		v.save();
	}
	
    public static void deleteFromBuffor(Variable.VariableType vtype) {
		// Matches by the type's name rather than id, removing every Variable row with that name.
		new Delete().from(Variable.class).where().eq("name",vtype.getName()).execute();
    }
}
