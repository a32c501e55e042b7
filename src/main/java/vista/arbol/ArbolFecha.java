package vista.arbol;

import excepcion.ExcepcionArbol;
import excepcion.ExcepcionFecha;
import excepcion.ExcepcionNodoArbol;

import java.util.Hashtable;
import java.util.Vector;

import modelo.grafo.Fecha;
import modelo.grafo.GrafoFecha;
import modelo.grafo.NodoGrafoFecha;

/** 
 * Un árbol con fechas va a tener los nodos de tipo <b>NodoArbolFecha</b> y va a proporcionar los
 * métodos: <br>
 * 
 * * Creación de un árbol vacío con fecha. Suponiendo que un árbol con fecha va a tener siempre 
 * una fecha, sin atributo que devuelva la fecha al no ser un objeto complejo. Los atributos de 
 * un árbol con fecha son los métodos de arbol, mas: <br>
 * -minYear: fecha del nodo padre de menor valor. Fecha más antigua del árbol.<br>
 * -maxYear: fecha del nodo hijo de valor mayor. Fecha más moderna del árbol.<br>
 * 
 * * Creación de árboles con fecha a partir de un grafo. El nodo origen del grafo es la base del 
 * árbol, y sobre el se realiza un recorrido en anchura de todo el árbol. <br>
 * 
 * * Método para añadir nodos que verifica la relación entre edades de los nodos. (La fecha del 
 * nodo padre debe ser anterior al nodo hijo)<br>
 * 
 * * Métodos accesores<br>
 * 
 * * Método para crear nodos que constituiràn el árbol obteniendo la fecha del nodo
 * correspondiente del grafo <br>
 * 
 * * Método que obtiene un array de subarboles a partir del grafo. Cada nodo del grafo que es 
 * raiz de un arbol es una entrada del array.<br>
 * 
 * * Método que obtiene un array de subarboles a partir del grafo. Cada nodo del grafo con 
 * múltiples padres es una entrada del array.<br>
 * 
 * * Método que obtiene un array de subarboles a partir del grafo. Cada nodo del grafo constituye,
 *  por si mismo, un subarbol.<br>
 */
public class ArbolFecha extends Arbol {

	/**
	 * Oldest and newest year in the tree, as whole numbers taken from the node dates.
	 */
	protected double minYear;
	protected double maxYear;
	
	/** 
	 * Creación de un árbol vacío con nombre <b>n</b><br>
	 * *minYear <br>
	 * *maxYear <br>
	 */
	public ArbolFecha(String n) {
		super(n);
		// For a tree without a root the minimum stays above the maximum. setNodoRaiz overwrites
		// both with the root's year.
		minYear = Fecha.MAX_YEAR;
		maxYear = Fecha.MIN_YEAR;
	}
	
	/** Creación de un árbol vacío con nombre <b>n</b> y nodo raíz <b>nodoRaiz</b> */
	public ArbolFecha(String n, NodoArbolFecha nodoRaiz) throws ExcepcionArbol {
		this(n);
		setNodoRaiz(nodoRaiz);
	}

	/** 
	 * Crea árboles con fecha a partir de un grafo. El nodo origen del grafo es la base del árbol, y 
	 * sobre él se realiza un recorrido en anchura de todo el árbol 
	 * 
	 * @throws ExcepcionArbol
	 */
	public ArbolFecha(GrafoFecha g, String idNodoRaiz) throws ExcepcionArbol{
		
		// The graph constructor of Arbol is not reused: it would pass a plain NodoArbol to the
		// overriding setNodoRaiz below, whose cast to NodoArbolFecha fails. This constructor
		// builds dated nodes instead.
		super("");
		
		if(g == null)
			throw new ExcepcionArbol("No se puede crear el arbol: El grafo tiene el valor <null>");
		
		if(idNodoRaiz == null || idNodoRaiz.equals(""))
			throw new ExcepcionArbol("No se puede crear el arbol: " +
					"Identificador del nodo raiz incorrecto <null> o cadena vacía");
		
		try{
			
			// Every graph node reached from the root must be a NodoGrafoFecha.
			NodoGrafoFecha nodoGrafo = (NodoGrafoFecha)g.getNodo(idNodoRaiz);
			if(nodoGrafo == null)
				throw new ExcepcionArbol("No se puede crear el arbol: " +
					"Identificador del nodo raiz no existe dentro del grafo");
			
			//Crear atributos del arbol
			nombre = g.getNombre() + "(Nodo Raiz: " + idNodoRaiz +")";
			nodos = new Hashtable<String, NodoArbol>();
			
			//Construir el arbol
			NodoArbolFecha nodoArbol = crearNodoArbolFecha(g,nodoGrafo);
			setNodoRaiz(nodoArbol);
			
			Vector<String> idNodosNuevos = nodoArbol.getIdHijos();
			String idActual;
			
			while(idNodosNuevos.size() > 0){
				idActual = idNodosNuevos.remove(0);
				nodoGrafo = (NodoGrafoFecha)g.getNodo(idActual);
				nodoArbol = crearNodoArbolFecha(g,nodoGrafo);
				addHijo(nodoArbol);
				idNodosNuevos.addAll(nodoArbol.getIdHijos());
			}

			// Widths are computed once, after every node is in place.
			computeTreeWidths();

		}catch(ExcepcionNodoArbol ena){
			throw new ExcepcionArbol(ena.getMessage()+"\n");
		}
	}
	

	/** Calcula las anchuras de los nodos del arbol a partir de la raiz */
	public void computeTreeWidths() {
		 NodoArbol n = this.nodos.get(idNodoRaiz);
		 n.computeWidth(this);
	}
	
	/** Fija nodo raíz. Aunque el arbol permanezca vacío, fijar el nodo
	raíz es actualizar las fechas de maxYear y minYear del arbol */
	public void setNodoRaiz(NodoArbol nodoRaiz) throws ExcepcionArbol{
		super.setNodoRaiz(nodoRaiz);
		// The year is truncated to int, so 3.9 becomes 3. Replacing the root also resets minYear
		// and maxYear, matching the node table cleared by the parent method.
		int nodeYear = (int)((NodoArbolFecha)nodoRaiz).getFecha().getYear();
		
		minYear = nodeYear;
		maxYear = nodeYear;
	}
	
	/** Añade un nuevo nodo al árbol. Si el nuevo nodo es más moderno 
	o más antiguo que lo fechas del árbol se actualiza estas. */
	public void addHijo (NodoArbol nodoHijo) throws ExcepcionArbol{
		// The parent method runs first, so the node is already stored and its width propagated
		// before the type and date checks below. An exception thrown after this point does not
		// remove it.
		super.addHijo(nodoHijo);
		
		if (! (nodoHijo instanceof NodoArbolFecha))
			throw new ExcepcionArbol("! (nodoHijo instanceof NodoArbolFecha) ");
		
		NodoArbolFecha nodo = (NodoArbolFecha)nodoHijo;
		Fecha f1 = nodo.getFecha();
		NodoArbolFecha nodoPadre = (NodoArbolFecha)nodos.get(nodo.getIdPadre());
		
		// Rejects a child whose parent is dated later, as judged by Fecha.esFechaPosteriorA.
		if (Fecha.esFechaPosteriorA(nodoPadre.getFecha(),f1)) 
			throw new ExcepcionArbol("La fecha del padre <" + nodoPadre.getId() +  ">"+
								 " no puede ser posterior a la del hijo <"+nodo.getId()+">");
								 
		int nodeYear = (int)nodo.getFecha().getYear();
		
		if (nodeYear < minYear)
			minYear = nodeYear;
		if (nodeYear > maxYear)
			maxYear = nodeYear;
	}
	
	/** Devuelve la fecha más antigua del árbol */
	public double getMinYear(){
		return minYear;
	}
	
	/** Devuelve la fecha más moderna del árbol*/
	public double getMaxYear(){
		return maxYear;
	}
	
	/** Método auxiliar para obtener un nodo del árbol con fecha */
	protected static NodoArbolFecha crearNodoArbolFecha(GrafoFecha grafo,NodoGrafoFecha nodoGrafo)
		throws ExcepcionNodoArbol{
		
		// Reuses crearNodoArbol for the parent and child ids, so the multiple-parent rules are the
		// same as for undated trees. Only the date is added, taken from the graph node.
		NodoArbol nodoArbol = crearNodoArbol(grafo,nodoGrafo);
		NodoArbolFecha nodoArbolFecha = null;
		
		try{
			nodoArbolFecha = new NodoArbolFecha(nodoArbol.getId(),nodoArbol.getIdPadre(),
				nodoArbol.getIdHijos(),nodoGrafo.getFecha());
		}catch(ExcepcionFecha ef){
			// Date errors become ExcepcionNodoArbol, which the graph constructor rewraps as
			// ExcepcionArbol.
			throw new ExcepcionNodoArbol(ef.getMessage() + "\n");
		}
		
		return nodoArbolFecha;
	}
	
	/** Método para obtener la descomposición de un grafo en subarboles.<br>
	Cada nodo del grafo que es raiz de un arbol es un subarbol */
	public static ConjuntoArboles getSubarbolesNodosRaiz (GrafoFecha g) 
		throws ExcepcionArbol{
		
		if (g == null)
			throw new ExcepcionArbol("No se pueden crear los subarboles: "+
					"El grafo tiene el valor <null>");
		
		ConjuntoArboles conjArboles = new ConjuntoArboles();
		Vector<String> nodosSinPadre = g.getIdNodosRaiz();
		int numNodosSinPadre = nodosSinPadre.size();
		String idNodoRaiz;
		ArbolFecha arbolFecha;
		
		// One tree is built per graph node without parents, and the set is keyed by root id.
		for (int i=0; i<numNodosSinPadre; i++) {
			idNodoRaiz = nodosSinPadre.get(i);
			arbolFecha = new ArbolFecha(g,idNodoRaiz);
			conjArboles.addArbol(arbolFecha);
		}
		
		return conjArboles;
	}

	
	/** Método para obtener la descomposición de un grafo en subarboles.<br>
	Cada nodo del grafo es la raiz de un subarbol del conjunto */
	public static ConjuntoArboles getAllSubtrees (GrafoFecha g) 
		throws ExcepcionArbol{
		
		if (g == null)
			throw new ExcepcionArbol("No se pueden crear los subarboles: "+
					"El grafo tiene el valor <null>");
		
		ConjuntoArboles conjArboles = new ConjuntoArboles();
		Vector<String> nodos = g.getIdNodosOrdenados();
		String idNodoRaiz;
		ArbolFecha arbolFecha;
		
		// One tree is built for every node, so each node appears in many trees. In ConjuntoArboles
		// the node-to-root table keeps only the last tree added that contains it. The bound is the
		// graph's node count, so getIdNodosOrdenados must return at least that many ids.
		for (int i=0; i<g.getNumNodos(); i++) {
			idNodoRaiz = nodos.get(i);
			arbolFecha = new ArbolFecha(g,idNodoRaiz);
			conjArboles.addArbol(arbolFecha);
		}


		
		return conjArboles;
	}

	
	/** Método para obtener la descomposición de un grafo en subarboles.<br>
	Cada nodo del grafo con múltiples padres es una entrada del array */
	public static ConjuntoArboles getSubarbolesNodosMultiplesPadres (GrafoFecha g) 
		throws ExcepcionArbol{
		
		if (g == null)
			throw new ExcepcionArbol("No se pueden crear los subarboles: "+
					"El grafo tiene el valor <null>");
		
		ConjuntoArboles conjArboles = new ConjuntoArboles();
		Vector<String> nodosMultiplesPadres = g.getIdNodosMultiplesPadres();
		int numNodosMultiplesPadres = nodosMultiplesPadres.size();
		String idNodoRaiz;
		ArbolFecha arbolFecha;
		
		// crearNodoArbol gives these nodes an empty parent id, so each can root its own tree even
		// though it has several parents in the graph.
		for (int i=0; i<numNodosMultiplesPadres; i++) {
			idNodoRaiz = nodosMultiplesPadres.get(i);
			arbolFecha = new ArbolFecha(g,idNodoRaiz);
			conjArboles.addArbol(arbolFecha);
		}
		
		return conjArboles;
	}


}
