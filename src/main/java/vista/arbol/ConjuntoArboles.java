package vista.arbol;

import excepcion.ExcepcionArbol;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** Un conjunto de Arboles va a tener los elementos de tipo <b>Arbol</b> o <b>ArbolFecha</b> */
public class ConjuntoArboles {
	
	/** 
	 * Una tabla asociativa para los arboles, con clave el identificador del nodo raíz del 
	 * arbol
	 */
	private Hashtable arboles;

	/** 
	 * Una tabla asociativa para las anchuras de los arboles, con el identificador del nodo 
	 * raíz del arbol como clave
	 */
	private Hashtable anchurasArboles;

	/** Suma de las anchuras de los arboles del conjunto */
	private int sumaAnchuras;

	/** Identificadores de los nodos raíz de los arboles */
	private Vector<String> idNodosRaiz;

	/** 
	 * Una tabla asociativa para guardar el identificador del nodo raiz junto con su 
	 * posición en el conjunto
	 * respecto a los otros arboles. Por lo que la clave es el id de la raiz del arbol y la entrada
	 * es la posición dentro del conjunto
	 */
	private Hashtable posArboles;

	/** 
	 * Una tabla asociativa para mantener la relación cualquier nodo pertenece al arbol que
	 * tiene como raiz el nodo indicado como entrada
	 */
	private Hashtable idNodosRaizArbolDeNodoConcreto;

	/**
	 * These fields are kept in step: idNodosRaiz holds root ids in display order, posArboles maps
	 * each id to its index there, and sumaAnchuras equals the sum of the values in
	 * anchurasArboles.
	 */
	public ConjuntoArboles() {
		arboles = new Hashtable();
		anchurasArboles = new Hashtable();
		sumaAnchuras = 0;
		idNodosRaiz = new Vector<String>();
		posArboles = new Hashtable();
		idNodosRaizArbolDeNodoConcreto = new Hashtable();
	}

	/** Añade a este conjunto los arboles del conjunto <b>conj</b> */
	public void addConjuntoArboles(ConjuntoArboles conj) {
		// Root ids of conj must not already be in this set. A repeated id would appear twice in
		// idNodosRaiz and have its width counted twice.
		arboles.putAll(conj.getArboles());
		anchurasArboles.putAll(conj.getAnchurasArboles());
		sumaAnchuras += conj.getSumaAnchuras();

		// Añadir Id's de los nodos raiz de los arboles nuevos,
		// manteniendo el orden que tenian en el conjunto
		int numNodosRaizAntiguo = idNodosRaiz.size();
		idNodosRaiz.addAll(conj.getIdNodosRaiz());
		idNodosRaizArbolDeNodoConcreto.putAll(conj.getIdNodosRaizArbolDeNodoConcreto());

		int numNodosRaizActual = idNodosRaiz.size();
		// Only the appended entries need positions, offset by the old size. Example: 3 trees plus
		// 2 gives the new ones positions 3 and 4.
		for (int i = numNodosRaizAntiguo; i < numNodosRaizActual; i++)
			posArboles.put(idNodosRaiz.get(i), new Integer(i));
	}

	/** Añade un arbol mediante su nodo raíz */
	public void addArbol(Arbol arbol) throws ExcepcionArbol {
		if (arbol == null)
			throw new ExcepcionArbol("El arbol que se intenta introducir en el conjunto tiene valor null");

		// Añadir arbol, clave=idNodoRaizArbol, entrada=Arbol
		String idArbol = arbol.getIdNodoRaiz();
		// The tree must already have a root node, since its width is read from it below.
		arboles.put(idArbol, arbol);

		// Añadir anchura del arbol nuevo y actualizar suma de las anchuras, para
		// tener un fácil acceso
		int anchura = arbol.getNodoRaiz().getAnchuraSubarbol();
		// The width is read once here. Later changes to the root's subtree width are not reflected
		// in anchurasArboles or sumaAnchuras.
		anchurasArboles.put(idArbol, new Integer(anchura));
		idNodosRaiz.add(idArbol);

		// Actualizar table de posiciones de los arboles del conjunto
		int numNodosRaiz = idNodosRaiz.size();
		posArboles.put(idNodosRaiz.get(numNodosRaiz - 1),
				new Integer(numNodosRaiz - 1));

		sumaAnchuras += anchura;

		// Añadir relación todos los nodos contenidos en el arbol con su nodo raiz
		Enumeration idsNodos = arbol.getIdsNodos();
		while (idsNodos.hasMoreElements()) {
			String idNodoActual = (String) idsNodos.nextElement();
			// A node already mapped to another tree is remapped to this one.
			idNodosRaizArbolDeNodoConcreto.put(idNodoActual, idArbol);
		}

	}

	/** Elimina un arbol identificado por su nodo raíz, sino existe se ignora la eliminación */
	public void eliminarArbol(String idNodoRaizArbol) throws ExcepcionArbol {
		if (idNodoRaizArbol == null)
			throw new ExcepcionArbol("El arbol que se intenta eliminar en el conjunto tiene valor null");

		// An unknown id is ignored rather than treated as an error.
		if (!arboles.containsKey(idNodoRaizArbol))
			return;

		// Obtener arbol para eliminar
		Arbol arbolParaEliminar = getArbol(idNodoRaizArbol);

		// Actualizar suma de anchuras de los arboles del conjunto
		int anchura = ((Integer) anchurasArboles.get(idNodoRaizArbol)).intValue();
		sumaAnchuras -= anchura;

		// Actualizar Vector de ids de los nodos raiz de los arboles del conjunto,
		// manteniendo el orden
		int posNodoRaiz = ((Integer) posArboles.get(idNodoRaizArbol)).intValue();
		// Removing by position shifts every later root down by one, so positions are rewritten
		// from posNodoRaiz on. Example: removing b from [a, b, c, d] gives c at 1 and d at 2.
		idNodosRaiz.remove(posNodoRaiz);
		posArboles.remove(idNodoRaizArbol);

		// Actualizar table de posiciones de los arboles del conjunto
		int numNodosRaiz = idNodosRaiz.size();
		for (int i = posNodoRaiz; i < numNodosRaiz; i++)
			posArboles.put(idNodosRaiz.get(i), new Integer(i));

		// Eliminar relación todos los nodos contenidos en el arbol con su nodo raiz
		Enumeration idsNodos = arbolParaEliminar.getIdsNodos();
		while (idsNodos.hasMoreElements()) {
			String idNodoActual = (String) idsNodos.nextElement();
			idNodosRaizArbolDeNodoConcreto.remove(idNodoActual);
		}

		// Eliminar arbol del conjunto
		arboles.remove(idNodoRaizArbol);
		anchurasArboles.remove(idNodoRaizArbol);
	}

	/**
	 * Fija nueva posición a uno de los arboles del conjunto. Se tiene en cuenta que inicialmente
	 * al conjunto se le añaden arboles, por lo que se pueden ordenar y así se garantiza un cierto
	 * orden.
	 */
	public void setPosicionArbol(int posArbolAntigua, int posArbolNueva) {
		int numArboles = idNodosRaiz.size();
		// Out-of-range or equal positions are ignored silently.
		if ((posArbolAntigua < 0) || (posArbolAntigua >= numArboles) ||
				(posArbolNueva < 0) || (posArbolNueva >= numArboles) ||
				(posArbolAntigua == posArbolNueva))
			return;

		// Actualizar Vector de ids de los nodos raiz de los arboles del conjunto,
		// manteniendo el orden
		String idArbolParaMover = idNodosRaiz.remove(posArbolAntigua);
		// The id is removed and then inserted at the new index, so only positions between the old
		// and new index change. Example: moving 0 to 2 in [a, b, c, d] gives [b, c, a, d], and
		// indices 0 to 2 are rewritten.
		idNodosRaiz.add(posArbolNueva, idArbolParaMover);

		// Actualizar table de posiciones de los arboles del conjunto
		int i;
		if (posArbolAntigua < posArbolNueva) { // hay que bajar unos cuantos arboles
			for (i = posArbolAntigua; i <= posArbolNueva; i++)
				posArboles.put(idNodosRaiz.get(i), new Integer(i));
		} else { // se sube el arbol unas posiciones
			for (i = posArbolNueva; i <= posArbolAntigua; i++)
				posArboles.put(idNodosRaiz.get(i), new Integer(i));
		}

	}

	/** Devuelve el arbol identificado por idArbol o <code>null</code> sino existe */
	public Arbol getArbol(String idArbol) {
		Arbol arbol = (Arbol) arboles.get(idArbol);
		return arbol;
	}

	/** Devuelve tabla asociativa en cuya clave se guarda el identificador del nodo raiz del 
	árbol y la entrada es el objeto Arbol de todos los arboles del conjunto */
	public Hashtable getArboles() {
		// This getter and the ones below return the internal tables and vector themselves. Changes
		// made through them bypass the position and width bookkeeping of this class.
		return arboles;
	}

	/** Devuelve tabla asociativa en cuya clave se guarda el identificador de un nodo concreto 
	y la entrada es el nodo raiz del árbol a la que pertenece este nodo */
	public Hashtable getIdNodosRaizArbolDeNodoConcreto() {
		return idNodosRaizArbolDeNodoConcreto;
	}

	/** Devuelve tabla asociativa en cuya clave se guarda el identificador del nodo raiz del
	árbol y la entrada es la anchura */
	public Hashtable getAnchurasArboles() {
		return anchurasArboles;
	}

	/** Devuelve array de identificadores de los nodos raíz de los arboles del conjunto manteniendo el orden */
	public Vector<String> getIdNodosRaiz() {
		return idNodosRaiz;
	}

	/** Devuelve la suma de las anchuras de todos los arboles del conjunto */
	public int getSumaAnchuras() {
		return sumaAnchuras;
	}

	/** 
	 * Devuelve el identificador del nodo raiz del arbol al que pertenece el nodo 
	 * identificado por idNodoConcreto.
	 * PRE: idNodoConcreto no es null, se asegura que tiene un arbol como nodo raiz
	 */
	public String getIdNodoRaizArbolDeNodoConcreto(String idNodoConcreto) {
		// Returns null for a node contained in no tree of the set.
		return (String) idNodosRaizArbolDeNodoConcreto.get(idNodoConcreto);
	}

	/** Cierto si existe un arbol cuyo nodo raíz tiene el identificador <b>idNodoRaizArbol</b> */
	public boolean contieneArbol(String idNodoRaizArbol) {
		// Caso especial que si ocurre es porque 
		// se esta utilizando mal este metodo
		if (idNodoRaizArbol == null)
			return false;
		else return (arboles.containsKey(idNodoRaizArbol));
	}

	/** Devuelve la posición del arbol indicado por su nodo raíz dentro del conjunto */
	public int getPosArbol(String idNodoRaizArbol) {
		// Returns -1 when the id roots no tree of the set.
		Integer pos = (Integer) posArboles.get(idNodoRaizArbol);
		if (pos == null)
			return -1;
		else return (pos.intValue());
	}
}
