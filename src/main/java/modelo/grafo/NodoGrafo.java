/*
 * Graph node that links to other nodes only by string id, keeping separate vectors of parent ids
 * and child ids. Links hold no node references, so a graph must resolve ids; Grafo.verificarGrafo
 * checks that each listed parent names this node as a child and each child names it as a parent.
 * Getters hand out copies, so callers cannot change the lists. The add methods check input, while
 * the set methods replace a list without checks.
 */
package modelo.grafo;

import excepcion.ExcepcionNodoGrafo;

import java.util.Vector;

public abstract class NodoGrafo
{
	/**
	 * Public and changed by setId without the null or empty check the constructor applies.
	 */
	public String id; //Identificador: id, esto es, el id del nodo
	protected Vector<String> idPadres; //Conjunto de identificadores de los nodos padre de este nodo.
	protected Vector<String> idHijos; //Conjunto de identificadores de los nodos hijo de este nodo.
	
	
	public NodoGrafo()
	{
		idPadres= new Vector<String>();
		idHijos=  new Vector<String>();
	}
	
	/**
	 * A null or empty id is rejected before anything is stored. A null parent or child vector
	 * becomes an empty list; a non-null one is copied, so later changes to the caller's vector do
	 * not reach the node.
	 */
	public NodoGrafo(String miId,Vector<String> miIdPadres,Vector<String> miIdHijos) throws ExcepcionNodoGrafo
	{
		//(1) id del nodo
		if(miId==null || miId.equals("")) throw new ExcepcionNodoGrafo("Identificador incorrecto al crear el nodo: <null> o cadena vacía");
		id=miId;
		
		//(2) identificadores de los nodos padre:
		setIdPadres(miIdPadres);
	
		//(3) identificadores de los nodos hijo:
		setIdHijos(miIdHijos);
	}

	public NodoGrafo(String miId) throws ExcepcionNodoGrafo
	{
		this(miId,null,null);
	}		
	
	/**********************************************************************************************
	 * Metodos get
	 **********************************************************************************************/	
	public String getId() {return id;}
	/**
	 * Shallow clones: Grafo.getNumHojas removes entries from the vector it gets back, which is
	 * harmless only because it works on a copy.
	 */
	public Vector<String> getIdPadres() {return (Vector<String>)idPadres.clone();}
	public Vector<String> getIdHijos() {return (Vector<String>)idHijos.clone();}
	public int getNumPadres() {return idPadres.size();}
	public int getNumHijos() {return idHijos.size();}
	
	
	/**********************************************************************************************
	 * Metodos set
	 **********************************************************************************************/	
	public void setId(String miId)
	{
		id=miId;
	}	
	
	
	/**
	 * No check for duplicate ids or the node's own id here, unlike addIdPadre.
	 */
	public void setIdPadres(Vector<String> miIdPadres)
	{
		if (miIdPadres == null)
			idPadres= new Vector<String>();
		else
			idPadres= new Vector<String>(miIdPadres);
	}

	public void setIdHijos(Vector<String> miIdHijos)
	{
		if (miIdHijos == null)
			idHijos= new Vector<String>();
		else
			idHijos= new Vector<String>(miIdHijos);
	}
	
	/**
	 * Checks run in order: null or empty, then the node's own id, then a duplicate. Any failure
	 * throws and leaves the list unchanged.
	 */
	public void addIdPadre(String idPadre) throws ExcepcionNodoGrafo
	{
		if(idPadre==null || idPadre.equals("")) throw new ExcepcionNodoGrafo("Identificador de nodo padre incorrecto <null> o cadena vacía");
		
		if(idPadre.equals(id)) throw new ExcepcionNodoGrafo("Identificador de nodo padre incorrecto: es el del propio nodo: "+idPadre);
		
		if(tienePadre(idPadre)) throw new ExcepcionNodoGrafo("Identificador de nodo padre "+idPadre+" repetido en el nodo: "+id);
		
		idPadres.add(idPadre);
	}
	
	
	public void addIdHijo(String idHijo) throws ExcepcionNodoGrafo
	{
		if(idHijo==null || idHijo.equals("")) 
			throw new ExcepcionNodoGrafo("Identificador de nodo hijo incorrecto <null> o cadena vacía");
		
		if(idHijo.equals(id)) 
			throw new ExcepcionNodoGrafo("Identificador de nodo hijo incorrecto: es el del propio nodo: "+idHijo);	
		
		if(tieneHijo(idHijo)) 
			throw new ExcepcionNodoGrafo("Identificador de nodo hijo "+idHijo+" repetido en el nodo: "+id);	
		
		idHijos.add(idHijo);
			
	}

	/**
	 * Linear scan with equals, so the cost grows with the number of parents; a null argument
	 * returns false.
	 */
	public boolean tienePadre(String idPadre)
	{
		for(int i=0;i<idPadres.size();i++)
			if(idPadres.get(i).equals(idPadre))
				return true;
		return false;
	}

	public boolean tieneHijo(String idHijo)
	{
		for(int i=0;i<idHijos.size();i++)
			if(idHijos.get(i).equals(idHijo))
				return true;
		return false;
	}

}
