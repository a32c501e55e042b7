package vista.arbol;

import excepcion.ExcepcionArbol;
import excepcion.ExcepcionNodoArbol;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import modelo.grafo.Grafo;
import modelo.grafo.NodoGrafo;

/**
 * Clase abstracta para los tipos de arboles que proporciona: <br>
 * * Creación de un arbol vacío <br>
 * * Creación de un arbol a partir de un grafo, con un nodo del grafo como
 * raíz<br>
 * * Añadir nodos <br>
 * * Fijar raíz<br>
 * * Obtener identificadores nodos del arbol<br>
 * * Obtener nodo raíz del arbol<br>
 * * Obtener nodo del arbol
 */
public abstract class Arbol {
	/** Nombre del arbol */
	protected String nombre;

	/** Conjunto de nodos del Arbol */
	protected Hashtable<String, NodoArbol> nodos;

	/** Identificador del nodo raíz, que sirve como identificador del arbol */
	protected String idNodoRaiz;

	/** Crea un arbol vacio con nombre <b>n</b> */
	public Arbol(String n) {
		// An empty tree has no nodes and an empty root id. setNodoRaiz must come before addHijo,
		// because every child's parent must already be in nodos.
		nombre = n;
		nodos = new Hashtable<String, NodoArbol>();
		idNodoRaiz = "";
	}

	/** 
	 * Crea un arbol a partir de un <b>grafo</b>, con el nodo indicado por
	 * <b>idNodoRaiz</b> como nodo raíz del arbol
	 * 
	 * @throws ExcepcionArbol
	 */
	public Arbol(Grafo g, String idNodoRaiz) throws ExcepcionArbol {

		if (g == null)
			throw new ExcepcionArbol("No se puede crear el arbol: El grafo tiene el valor <null>");

		if (idNodoRaiz == null || idNodoRaiz.equals(""))
			throw new ExcepcionArbol("No se puede crear el arbol:"
					+ " Identificador del nodo raiz incorrecto <null> o cadena vacía");

		// Only ExcepcionNodoArbol is wrapped here. The ExcepcionArbol thrown for an unknown root
		// passes through unchanged.
		try {

			NodoGrafo nodoGrafo = g.getNodo(idNodoRaiz);
			if (nodoGrafo == null)
				throw new ExcepcionArbol("No se puede crear el arbol:"
						+ " Identificador del nodo raiz no existe dentro del grafo");

			// Crear atributos del arbol
			nombre = g.getNombre() + "(Nodo Raiz: " + idNodoRaiz + ")";
			nodos = new Hashtable<String, NodoArbol>();

			// Construir el arbol
			NodoArbol nodoArbol = crearNodoArbol(g, nodoGrafo);
			setNodoRaiz(nodoArbol);

			// The tree is built breadth first: ids are taken from the front of the queue, so every
			// parent is inserted before its children, as addHijo requires.
			Vector<String> idNodosNuevos = nodoArbol.getIdHijos();
			String idActual;

			while (idNodosNuevos.size() > 0) {
				idActual = idNodosNuevos.remove(0);
				nodoGrafo = g.getNodo(idActual);
				nodoArbol = crearNodoArbol(g, nodoGrafo);
				addHijo(nodoArbol);
				idNodosNuevos.addAll(nodoArbol.getIdHijos());
			}
		} catch (ExcepcionNodoArbol ena) {
			throw new ExcepcionArbol(ena.getMessage() + "\n");
		}
	}

	/** Fija el nombre al arbol */
	public void setNombre(String n) {
		nombre = n;
	}

	/** Fija el nodo raiz y el identificador del arbol */
	public void setNodoRaiz(NodoArbol nodoRaiz) throws ExcepcionArbol {
		if (nodoRaiz == null)
			throw new ExcepcionArbol("El nodo que se intenta introducir en el árbol tiene valor null");
		else {
			String idRaiz = nodoRaiz.getId();
			// Setting a root on a non-empty tree discards every node already stored.
			if (getNumNodos() > 0)
				nodos = new Hashtable<String, NodoArbol>();
			nodos.put(idRaiz, nodoRaiz);
			idNodoRaiz = idRaiz;
		}
	}

	/** Introduce el nodo hijo en el arbol y sus ascendientes tienen en 
	cuenta la existencia de este */
	public void addHijo(NodoArbol nodoHijo) throws ExcepcionArbol {
		if (nodoHijo == null)
			throw new ExcepcionArbol("El nodo hijo que se intenta introducir en el árbol tiene valor null");
		else {
			String idHijo = nodoHijo.getId();
			String idPadre = nodoHijo.getIdPadre();

			// A node may be added only once, and its parent must already be stored and list it
			// among its children.
			if (nodos.containsKey(idHijo))
				throw new ExcepcionArbol("El nodo hijo que se intenta introducir ya existe dentro del árbol: "
						+ idHijo);

			if (!nodos.containsKey(idPadre))
				throw new ExcepcionArbol("El nodo padre del nodo que se intenta introducir"
						+ " no existe dentro del árbol: " + idPadre);

			NodoArbol nodoPadre = nodos.get(idPadre);
			if (!nodoPadre.tieneHijo(idHijo))
				throw new ExcepcionArbol("El nodo padre del nodo que se intenta introducir dentro"
						+ " del árbol no contiene a este nodo en su lista de hijos: " + idPadre);

			nodos.put(idHijo, nodoHijo);

			// Con cada nuevo nodo, actualizar todos los ascendientes de ese nodo
			int anchuraHijo;
			int anchuraPadre;

			// Climbs from the new node to the root, raising each ancestor's subtree width to at
			// least its child's. Widths are maximised here, not summed. Example: a child of width
			// 3 under a parent of width 1 lifts the parent to 3, then the grandparent is compared
			// with 3. The loop relies on every parent chain reaching idNodoRaiz.
			do {
				idPadre = nodoHijo.getIdPadre();
				nodoPadre = nodos.get(idPadre);

				anchuraHijo = nodoHijo.getAnchuraSubarbol();
				anchuraPadre = nodoPadre.getAnchuraSubarbol();
				if (anchuraHijo > anchuraPadre)
					nodoPadre.setAnchuraSubarbol(anchuraHijo);
				nodoHijo = nodoPadre;
			} while (!nodoHijo.getId().equals(idNodoRaiz));

		}
	}

	/** Devuelve el identificador del nodo raiz */
	public String getIdNodoRaiz() {
		return idNodoRaiz;
	}

	/** Devuelve los identificadores de los nodos del arbol */
	public Enumeration getIdsNodos() {
		return nodos.keys();
	}

	/** Devuelve el nodo raiz del arbol*/
	public NodoArbol getNodoRaiz() {
		return nodos.get(idNodoRaiz);
	}

	/** Devuelve el nodo identificado con <b>id</b>, sino devuelve <code>null</code>*/
	public NodoArbol getNodo(String id) {
		return nodos.get(id);
	}

	/** Devuelve el nombre del arbol*/
	public String getNombre() {
		return nombre;
	}

	/** Devuelve el total de nodos del arbol*/
	public int getNumNodos() {
		return nodos.size();
	}

	/** Calcula la suma de las anchuras de los subarboles hijos del nodo indicado por <b>id</b> */
	public int getSumaAnchuraHijos(String id) {
		int suma = 0;
		NodoArbol nodo;
		// id must belong to this tree, and so must each of its children.
		Vector<String> idHijos = nodos.get(id).getIdHijos();

		for (int i = 0; i < idHijos.size(); i++) {
			String idHijo = idHijos.get(i);
			nodo = nodos.get(idHijo);
			suma = suma + nodo.getAnchuraSubarbol();
		}
		return suma;
	}

	/** Calcula el numero de hojas del subarbol cuya raiz es el nodo indicado por <b>id</b> */
	public int getNumHojas(String id) {
		int suma = 0;
		// Counts leaves breadth first, and a node with no children counts as one leaf. Example: a
		// root with children A (no children) and B (children C and D, neither with children) gives
		// 3.
		Vector<String> idHijos = nodos.get(id).getIdHijos();
		if (idHijos.size() == 0) // eso es que el nodo identificado por <b>id</b> es una hoja en sí
			return 1;

		while (idHijos.size() > 0) {
			String idHijo = idHijos.get(0);
			idHijos.remove(0);
			if (nodos.get(idHijo).getNumHijos() == 0)
				suma++;
			else
				idHijos.addAll(nodos.get(idHijo).getIdHijos());
		}

		return suma;
	}

	/** 
	 * Método auxiliar para crear los nodos que constituiràn el árbol
	 * 
	 * @throws ExcepcionNodoArbol
	 */
	protected static NodoArbol crearNodoArbol(Grafo grafo, NodoGrafo nodoGrafo) throws ExcepcionNodoArbol {

		String idPadre = "";
		// A node with zero or several parents gets an empty parent id, which makes it a root of
		// its tree.
		if (nodoGrafo.getNumPadres() == 1)
			idPadre = nodoGrafo.getIdPadres().get(0);

		Vector idHijosGrafo = nodoGrafo.getIdHijos();
		Vector<String> idHijosArbol = new Vector<String>();

		// Only children with exactly one parent are kept, so a tree never descends into a node
		// shared by several parents. Such nodes can root trees of their own.
		for (int i = 0; i < idHijosGrafo.size(); i++) {
			String idHijoActual = (String) idHijosGrafo.get(i);
			if (grafo.getNodo(idHijoActual).getNumPadres() == 1)
				(idHijosArbol).add(idHijoActual);
		}

		NodoArbol nodoArbol = new NodoArbol(nodoGrafo.getId(), idPadre, idHijosArbol);
		return nodoArbol;
	}
}
